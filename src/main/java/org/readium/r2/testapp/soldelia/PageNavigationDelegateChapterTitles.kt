/*
 * Adapts a flow of nullable locators into a flow of strings by handing each downstream collector,
 * wrapped with the delegate, to the upstream flow.
 */
package org.readium.r2.testapp.soldelia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.readium.r2.shared.publication.Locator

class PageNavigationDelegateChapterTitles(
    private val upstream: Flow<Locator?>,
    private val delegate: PageNavigationDelegate.Default,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call starts a new upstream collection, and no values are cached between
        // collectors.
        upstream.collect(
            LocatorTitleCollector(
                collector = collector,
                delegate = delegate,
            )
        )
    }
}
