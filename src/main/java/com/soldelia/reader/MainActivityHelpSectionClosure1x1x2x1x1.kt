package com.soldelia.reader

internal class MainActivityHelpSectionClosure1x1x2x1x1(
    private val onCallClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCallClicked()
    }
}
