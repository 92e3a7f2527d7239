package com.soldelia.reader.ui.login

import com.soldelia.reader.MainViewModel

internal class LoginScreenLoginScreenClosure1x1x1x2(private val mainViewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        mainViewModel.onHelpClicked()
    }
}
