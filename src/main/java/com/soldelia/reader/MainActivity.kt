package com.soldelia.reader

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
class MainActivity : ComponentActivity() {
    private lateinit var navController: NavHostController

    @Inject
    lateinit var readiumManager: ReadiumManager

    private val mainViewModel : MainViewModel by viewModels()

    // Closes the book in the view model once the reader returns its arguments.
    private val readerLauncher = registerForActivityResult(ReaderActivityContract()) { arguments ->
        arguments ?: return@registerForActivityResult
        try {
            mainViewModel.closeBook(arguments.bookId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private val snackbarHostState = SnackbarHostState()

    private val lightBackgroundGradient = Modifier.background(
        Brush.verticalGradient(
            colors = listOf(soldeliaLightOrange, Color.White)
        )
    )

    private val darkBackgroundGradient = Modifier.background(
        Brush.verticalGradient(
            colors = listOf(soldeliaDarkOrange, Color.Black)
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            navController = rememberNavController()
            DitoTheme {
                MainActivityOnCreateClosure1x1(this@MainActivity)()
            }
        }
    }

    @Composable
    fun HelpSection(
        scope: ColumnScope,
        helpProperties: HelpProperties,
        onCallClicked: () -> Unit,
        onMailClicked: () -> Unit,
    ) {
        Surface(color = MaterialTheme.colors.background) {
            MainActivityHelpSectionClosure(helpProperties, onCallClicked, onMailClicked)()
        }
    }
}
