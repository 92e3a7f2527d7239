package com.soldelia.reader.ui.login

internal class LoginScreenLoginScreenClosure1x1x1x1(private val loginViewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        loginViewModel.onErrorDismiss()
    }
}
