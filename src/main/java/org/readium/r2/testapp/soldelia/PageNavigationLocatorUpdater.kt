/*
 * Forwards each locator it is invoked with to the delegate's updateLocator, as a suspending
 * callback.
 */
package org.readium.r2.testapp.soldelia

import org.readium.r2.shared.publication.Locator

class PageNavigationLocatorUpdater(
    private val pageNavigationDelegate: PageNavigationDelegate
) : suspend (Locator) -> Unit {
    override suspend fun invoke(locator: Locator) {
        pageNavigationDelegate.updateLocator(locator)
    }
}
