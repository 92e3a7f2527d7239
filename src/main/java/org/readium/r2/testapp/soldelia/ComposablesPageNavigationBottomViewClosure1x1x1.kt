package org.readium.r2.testapp.soldelia

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope

import org.readium.r2.testapp.utils.isSystemUiVisible

/**
 * Shows the page navigation bar only while the system UI is visible.
 */
class ComposablesPageNavigationBottomViewClosure1x1x1(
    private val fragment: Fragment,
    private val showPageNavigationBar: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        showPageNavigationBar.value = fragment.requireActivity().isSystemUiVisible
    }
}
