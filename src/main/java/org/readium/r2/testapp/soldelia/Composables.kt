/*
 * Draws a bottom bar with the chapter title, a page slider, page text and a percentage, fed by a
 * page navigation delegate that is remembered per init data. Three effects connect it to the
 * reader. A system UI visibility listener on the activity's decor view updates
 * showPageNavigationBar. Navigator locators are passed into the delegate. Page change events from
 * the delegate move the navigator. The delegate's flows are collected as Compose state, so each
 * emission recomposes the bar, and the slider reports drags and releases back to the delegate.
 */
package org.readium.r2.testapp.soldelia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch
import org.readium.r2.navigator.Navigator
import org.readium.r2.testapp.R
import org.readium.r2.testapp.reader.ReaderInitData

/**
 * The e-book reader's page navigation bar: chapter title, a page slider, "x av y" and the percentage read.
 * Shown while the system UI is visible; letting go of the slider goes to the chosen page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("DEPRECATION")
@Composable
fun PageNavigationBottomView(
    fragment: Fragment,
    navigator: Navigator,
    initData: ReaderInitData
) {
    // Scope tied to the composition: visibility updates launched from it are cancelled when the
    // bar leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on initData: a new book gets a new delegate, while recomposition keeps the same
    // delegate and its state.
    val pageNavigationDelegate = remember(initData) { PageNavigationDelegate.Default(initData, coroutineScope) }
    // Starts hidden until the first visibility update has run.
    val showPageNavigationBar = remember { mutableStateOf(false) }
    val sliderColor = colorResource(R.color.soldelia_orange)
    val sliderThumb = remember(sliderColor) { PageNavigationSliderThumb(sliderColor) }

    DisposableEffect(fragment) {
        val updateVisibility = PageNavigationBarVisibilityUpdater(fragment, showPageNavigationBar)
        val decorView = fragment.requireActivity().window.decorView
        // Fires on every system UI visibility change and runs the update in the composition's
        // scope.
        decorView.setOnSystemUiVisibilityChangeListener { coroutineScope.launch(block = updateVisibility) }
        // Runs once at once, so the bar matches the current system UI state without waiting for a
        // change.
        coroutineScope.launch(block = updateVisibility)
        onDispose {
            // After disposal, the decor view no longer holds a listener that refers to this
            // composition's scope.
            decorView.setOnSystemUiVisibilityChangeListener(null)
        }
    }
    // Keyed on navigator: a new navigator cancels this collection and starts another; each
    // reported locator goes to the delegate, whose flows drive the texts and slider below.
    LaunchedEffect(navigator) {
        val onLocator = PageNavigationLocatorUpdater(pageNavigationDelegate)
        navigator.currentLocator.collect { onLocator(it) }
    }
    // A separate effect, because collecting currentLocator above does not return, so a second
    // collect in the same block would never start.
    LaunchedEffect(navigator) {
        val onPageChange = PageNavigationGoToPage(navigator)
        pageNavigationDelegate.pageChangedEventFlow.collect { onPageChange(it) }
    }

    // remember keeps the same flow instance across recompositions, so collectAsState does not
    // restart collecting it.
    val chapterTitleFlow = remember(pageNavigationDelegate) { pageNavigationDelegate.currentChapterTitle }
    val progressFlow = remember(pageNavigationDelegate) { pageNavigationDelegate.seekbarProgress }
    val chapterTitle by chapterTitleFlow.collectAsState()
    // Needs an explicit initial value, so the slider shows 0 until the progress flow first emits.
    val progress by progressFlow.collectAsState(initial = 0f)
    val pageInfo by pageNavigationDelegate.currentPageInfoFlow.collectAsState()
    val percentage by pageNavigationDelegate.currentPercentageFlow.collectAsState()
    val enabled by pageNavigationDelegate.pageNavigationViewEnabled.collectAsState()

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // The offset doubles the full height; for a 120 px bar it enters from 240 px and leaves to
        // 240 px below its place, out of view.
        AnimatedVisibility(
            visible = showPageNavigationBar.value,
            enter = slideInVertically(initialOffsetY = PageNavigationBarSlideOffset),
            exit = slideOutVertically(targetOffsetY = PageNavigationBarSlideOffset)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    text = chapterTitle,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    fontFamily = Avenir,
                    fontSize = 14.sp,
                    maxLines = 1
                )
                // Drag values go to the delegate through onValueChange, and the page jump happens
                // in onValueChangeFinished; enabled from the delegate can block input.
                Slider(
                    value = progress,
                    onValueChange = PageNavigationSliderValueChange(pageNavigationDelegate),
                    enabled = enabled,
                    onValueChangeFinished = PageNavigationSliderValueChangeFinished(pageNavigationDelegate),
                    colors = SliderDefaults.colors(
                        activeTrackColor = sliderColor,
                        inactiveTrackColor = sliderColor.copy(alpha = 0.3f)
                    ),
                    // A lambda around the closure: a class implementing a @Composable function type lacks the erased invoke bridge
                    thumb = { sliderThumb(it) }
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    // weight(1f) gives the page text the remaining width, which pushes the
                    // percentage to the right edge.
                    Text(text = pageInfo, modifier = Modifier.weight(1f), fontFamily = Avenir, fontSize = 12.sp)
                    Text(text = percentage, fontFamily = Avenir, fontSize = 12.sp)
                }
            }
        }
    }
}
