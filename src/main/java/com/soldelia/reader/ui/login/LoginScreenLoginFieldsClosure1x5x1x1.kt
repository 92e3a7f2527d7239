package com.soldelia.reader.ui.login

import androidx.compose.runtime.MutableState

internal class LoginScreenLoginFieldsClosure1x5x1x1(private val passwordVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
