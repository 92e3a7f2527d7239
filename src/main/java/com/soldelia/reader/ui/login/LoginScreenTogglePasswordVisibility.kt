/*
 * Callable that flips a shared Compose MutableState flag holding password visibility.
 */
package com.soldelia.reader.ui.login

import androidx.compose.runtime.MutableState

internal class LoginScreenTogglePasswordVisibility(private val passwordVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writing the value notifies Compose, so composables reading passwordVisible recompose
        // with the flipped value.
        passwordVisible.value = !passwordVisible.value
    }
}
