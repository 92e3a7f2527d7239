/*
 * Wraps a call callback as a function object that forwards each invocation.
 */
package com.soldelia.reader

internal class MainActivityHelpSectionCallClick(
    private val onCallClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCallClicked()
    }
}
