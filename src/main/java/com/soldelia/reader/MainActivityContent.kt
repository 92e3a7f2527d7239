/*
 * Builds the main screen's composable tree: a modal bottom sheet holding the help content wraps a
 * Scaffold, which shows an update dialog, hosts Navigation and reacts to view model events. One
 * sheet state is shared by the sheet content and the event collector, so a toggle event opens or
 * closes the same sheet the user sees. One system UI controller drives both the status bar side
 * effect and the icon-color callback handed to Navigation. All data comes from the activity's view
 * model and fields, read on each composition.
 */
package com.soldelia.reader

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldelia.reader.ui.common.InAppUpdateDialog
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * lambda is expected.
 */
class MainActivityContent(
    private val activity: MainActivity
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        val systemUiController = rememberSystemUiController()
        // Remembering per controller reuses one effect object across recompositions and replaces
        // it only when the controller changes; SideEffect runs it after every successful
        // composition.
        SideEffect(remember(systemUiController) { MainActivityStatusBarEffect(systemUiController) })

        val coroutineScope = rememberCoroutineScope()
        // With skipHalfExpanded set, show() goes straight to fully expanded instead of stopping at
        // a half state.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

        val currentUriHandler = LocalUriHandler.current

        // The State object, not its value, is handed to the sheet, so the sheet reads the latest
        // value when it recomposes; collection pauses while the lifecycle is below started.
        val helpPropertiesState = activity.mainViewModel.helpPropertiesState.collectAsStateWithLifecycle()

        ModalBottomSheetLayout(
            // The closure class is called directly: the Compose compiler gives it no FunctionN bridge
            sheetContent = {
                MainActivityHelpSheetContent(
                    sheetState,
                    activity,
                    helpPropertiesState,
                    currentUriHandler
                )(this)
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        ) {
            Scaffold(
                modifier = Modifier.run {
                    // The gradient follows the system dark theme setting at each composition, so a
                    // theme switch swaps the background.
                    val backgroundGradient = if (isSystemInDarkTheme()) {
                        activity.darkBackgroundGradient
                    } else {
                        activity.lightBackgroundGradient
                    }
                    // then appends the gradient to the empty Modifier that run was called on.
                    then(backgroundGradient)
                },
                scaffoldState = rememberScaffoldState(
                    snackbarHostState = activity.snackbarHostState
                )
            ) {

                val inAppUpdateState = activity
                    .mainViewModel.inAppUpdateState.collectAsStateWithLifecycle().value
                // A null state means no update prompt; any non-null state shows the dialog with
                // its message and cancel label.
                if (inAppUpdateState != null)
                    InAppUpdateDialog(
                        message = inAppUpdateState.message,
                        onConfirm = MainActivityOpenStoreListing(currentUriHandler),
                        cancelLabelRes = inAppUpdateState.negativeLabelRes,
                        onDismiss = MainActivityDismissInAppUpdate(activity)
                    )

                // Remembering per controller gives Navigation a stable callback; callers choose
                // only whether icons are dark, while the color argument stays fixed.
                val setStatusBarTextColor = remember(systemUiController) {
                    fun(isDarkStatusBar: Boolean) {
                        systemUiController.setStatusBarColor(
                            color = Color.Unspecified,
                            darkIcons = isDarkStatusBar
                        )
                    }
                }

                // The Scaffold's content padding keeps navigation clear of its bars; isLoggedIn
                // reads false until the flow emits.
                Navigation(
                    modifier = Modifier.padding(paddingValues = it),
                    isLoggedIn = activity.mainViewModel.isLoggedIn
                        .collectAsState(initial = false),
                    isStatusBarIconsDark = setStatusBarTextColor,
                    mainViewModel = activity.mainViewModel
                )

                // A constant key starts the collector once when this enters composition; it is not
                // restarted on recomposition and is cancelled when it leaves.
                LaunchedEffect(key1 = true) {
                    activity.mainViewModel.eventChannel.collect { ditoEvent ->
                        when (ditoEvent) {
                            is MainViewModel.DitoEvent.LaunchReader -> {
                                ditoEvent.run { activity.readerLauncher.launch(arguments) }
                            }
                            is MainViewModel.DitoEvent.ToggleHelpSection -> {
                                // Opens the help sheet when hidden, closes it when shown
                                coroutineScope.launch {
                                    // hide and show suspend until their animation ends, so running
                                    // them in a separate coroutine leaves the collector free to
                                    // take the next event meanwhile.
                                    when {
                                        sheetState.isVisible -> sheetState.hide()
                                        else -> sheetState.show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
