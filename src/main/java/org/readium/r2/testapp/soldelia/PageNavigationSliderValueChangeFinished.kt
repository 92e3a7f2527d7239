package org.readium.r2.testapp.soldelia

/** Confirm a page change, per the delegate. */
class PageNavigationSliderValueChangeFinished(
    private val pageNavigationDelegate: PageNavigationDelegate
) : () -> Unit {
    /**
     * Runs once when the drag ends, turning the last slider position into a page change.
     */
    override fun invoke() {
        pageNavigationDelegate.confirmPageChange()
    }
}
