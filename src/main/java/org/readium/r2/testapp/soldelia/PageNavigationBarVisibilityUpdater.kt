package org.readium.r2.testapp.soldelia

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope

import org.readium.r2.testapp.utils.isSystemUiVisible

/**
 * Shows the page navigation bar only while the system UI is visible.
 */
class PageNavigationBarVisibilityUpdater(
    private val fragment: Fragment,
    private val showPageNavigationBar: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the current flag rather than a listener argument, so launching it at any time
        // gives the current state.
        showPageNavigationBar.value = fragment.requireActivity().isSystemUiVisible
    }
}
