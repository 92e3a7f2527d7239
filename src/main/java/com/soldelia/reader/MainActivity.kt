/*
 * Hosts the app's Compose UI in a Hilt-injected activity. onCreate lets the window draw behind the
 * system bars, then sets themed content built by MainActivityContent from this activity. That
 * content reaches shared state through the internal members: the view model, a snackbar host
 * state, two gradient modifiers and the reader launcher. When the reader activity returns, the
 * view model closes its book.
 */
package com.soldelia.reader

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.soldelia.reader.repositories.HelpProperties
import com.soldelia.reader.ui.theme.DitoTheme
import com.soldelia.reader.ui.theme.soldeliaDarkOrange
import com.soldelia.reader.ui.theme.soldeliaLightOrange
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.readium.r2.testapp.ReadiumManager
import org.readium.r2.testapp.reader.ReaderActivityContract
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private lateinit var navController: NavHostController

    @Inject
    lateinit var readiumManager: ReadiumManager

    /**
     * ViewModelLazy creates or fetches the view model on first read, using the store, factory and
     * extras producers in that order.
     */
    internal val mainViewModel : MainViewModel by ViewModelLazy(
        MainViewModel::class,
        MainActivityViewModelStoreProducer(this),
        MainActivityViewModelFactoryProducer(this),
        MainActivityCreationExtrasProducer(null, this),
    )

    // Closes the book in the view model once the reader returns its arguments.
    internal val readerLauncher = registerForActivityResult(ReaderActivityContract()) { arguments ->
        arguments ?: return@registerForActivityResult
        // An exception from closeBook is logged instead of escaping the result callback.
        try {
            mainViewModel.closeBook(arguments.bookId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * A plain field, so a new host state is made each time the activity is recreated.
     */
    internal val snackbarHostState = SnackbarHostState()

    /**
     * The gradient runs top to bottom, from light orange to white, and is built once for reuse.
     */
    internal val lightBackgroundGradient = Modifier.background(
        Brush.verticalGradient(
            colors = listOf(soldeliaLightOrange, Color.White)
        )
    )

    internal val darkBackgroundGradient = Modifier.background(
        Brush.verticalGradient(
            colors = listOf(soldeliaDarkOrange, Color.Black)
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // Assigned during composition, so reading the lateinit field before the first
            // composition throws.
            navController = rememberNavController()
            DitoTheme {
                MainActivityContent(this@MainActivity)()
            }
        }
    }

    /**
     * As a ColumnScope extension this can be called only inside a Column, and it draws the help
     * content on the theme background color.
     */
    @Composable
    fun ColumnScope.HelpSection(
        helpProperties: HelpProperties,
        onCallClicked: () -> Unit,
        onMailClicked: () -> Unit,
    ) {
        Surface(color = MaterialTheme.colors.background) {
            MainActivityHelpSectionContent(helpProperties, onCallClicked, onMailClicked)()
        }
    }
}
