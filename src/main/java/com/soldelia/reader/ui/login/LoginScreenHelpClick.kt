/*
 * Callable that forwards each invocation to MainViewModel.onHelpClicked, fitting any parameter
 * typed as () -> Unit.
 */
package com.soldelia.reader.ui.login

import com.soldelia.reader.MainViewModel

internal class LoginScreenHelpClick(private val mainViewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        mainViewModel.onHelpClicked()
    }
}
