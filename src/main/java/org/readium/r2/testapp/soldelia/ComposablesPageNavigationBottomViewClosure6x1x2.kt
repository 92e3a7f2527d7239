package org.readium.r2.testapp.soldelia

/** Confirm a page change, per the delegate. */
class ComposablesPageNavigationBottomViewClosure6x1x2(
    private val pageNavigationDelegate: PageNavigationDelegate
) : () -> Unit {
    override fun invoke() {
        pageNavigationDelegate.confirmPageChange()
    }
}
