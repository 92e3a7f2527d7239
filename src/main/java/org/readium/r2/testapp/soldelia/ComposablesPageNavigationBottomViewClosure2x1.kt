package org.readium.r2.testapp.soldelia

import org.readium.r2.shared.publication.Locator

class ComposablesPageNavigationBottomViewClosure2x1(
    private val pageNavigationDelegate: PageNavigationDelegate
) : suspend (Locator) -> Unit {
    override suspend fun invoke(locator: Locator) {
        pageNavigationDelegate.updateLocator(locator)
    }
}
