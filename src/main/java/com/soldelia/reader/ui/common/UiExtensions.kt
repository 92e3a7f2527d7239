/*
 * Turns stored JSON locator strings into Readium Locators and reading progress, and provides
 * Compose click modifiers and an error snackbar. Progress goes from a BookState's locator string
 * through toLocator and toProgress, and becomes 0 whenever a step yields null. ErrorSnackbar shows
 * a snackbar for a non-null event and calls onDismiss once it closes.
 */
package com.soldelia.reader.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.soldelia.reader.delegates.ErrorEventDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.soldelia.models.BookState

import timber.log.Timber

fun String?.toProgress(): Double? {
    return toLocator()?.locations?.totalProgression
}

/**
 * A null receiver passes null to Locator.fromJSON; non-null text is parsed by JSONObject, which
 * throws JSONException if it is not valid JSON.
 */
fun String?.toLocator(): Locator? {
    return Locator.fromJSON(this?.let { JSONObject(it) })
}

/**
 * A null state or a missing progression gives 0F; a totalProgression of 0.42 becomes 0.42F.
 */
fun BookState?.progress(): Float {
    return this?.progressionLocator?.toProgress()?.toFloat() ?: 0F
}

// Clickable whose ripple is not clipped to the element's bounds.
fun Modifier.noBoundsClickable(onClick: () -> Unit) = composed {
    // Remembering the source keeps one interaction source across recompositions, so presses and
    // the ripple stay linked.
    val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }
    val indication = ripple(bounded = false)

    clickable(interactionSource, indication) {
        onClick()
    }
}

// Clickable without any visual indication.
fun Modifier.clickableNoEffect(onClick: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource,
        indication = null,
    ) {
        onClick()
    }
}

@Composable
fun ErrorSnackbar(
    event: ErrorEventDelegate.ErrorEvent.SnackbarErrorEvent?,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    onDismiss: () -> Unit
) {
    // A null event shows nothing.
    event?.let {
        // Shown once per event, not on every recomposition
        LaunchedEffect(it) { coroutineScope.launch {
            // showSnackbar suspends until the snackbar closes, and both results call onDismiss so
            // the caller can clear the event.
            when (
                scaffoldState.snackbarHostState.showSnackbar(
                    event.message,
                    duration = SnackbarDuration.Short,
                )
            ) {
                SnackbarResult.Dismissed -> {
                    Timber.d("SnackbarResult.Dismissed")
                    onDismiss.invoke()
                }
                SnackbarResult.ActionPerformed -> {
                    Timber.d("SnackbarResult.ActionPerformed")
                    onDismiss.invoke()
                }
                else -> Unit
            }
        } }
    }
}
