package org.readium.r2.testapp.soldelia

/**
 * Listener for the immediate slider position. Updates the delegate to let it know the slider is
 * on a changed position.
 */
class PageNavigationSliderValueChange(
    private val pageNavigationDelegate: PageNavigationDelegate
) : (Float) -> Unit {
    /**
     * Fires on every drag step. No page change is requested until the drag ends.
     */
    override fun invoke(it: Float) {
        pageNavigationDelegate.updateImmediateSliderProgress(it)
    }
}
