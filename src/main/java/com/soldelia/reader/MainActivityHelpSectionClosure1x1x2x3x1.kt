package com.soldelia.reader

internal class MainActivityHelpSectionClosure1x1x2x3x1(
    private val onMailClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMailClicked()
    }
}
