/*
 * Callable object that forwards each invocation to LoginViewModel.onErrorDismiss, usable as a
 * dismiss callback.
 */
package com.soldelia.reader.ui.login

internal class LoginScreenDismissError(private val loginViewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        loginViewModel.onErrorDismiss()
    }
}
