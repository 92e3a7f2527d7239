/*
 * Wraps a mail callback as a function object that forwards each invocation.
 */
package com.soldelia.reader

internal class MainActivityHelpSectionMailClick(
    private val onMailClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMailClicked()
    }
}
