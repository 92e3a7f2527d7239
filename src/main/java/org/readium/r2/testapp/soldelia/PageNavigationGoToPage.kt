package org.readium.r2.testapp.soldelia

import org.readium.r2.navigator.Navigator

/**
 * Navigates to the locator of a requested page change.
 */
class PageNavigationGoToPage(
    private val navigator: Navigator
) : suspend (PageNavigationDelegate.PageChangeEvent) -> Unit {
    /**
     * Called once per page-change event, in emission order.
     */
    override suspend fun invoke(requestedPageChange: PageNavigationDelegate.PageChangeEvent) {
        navigator.go(requestedPageChange.locator)
    }
}
