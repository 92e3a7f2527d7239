/*
 * Maps each emitted Locator to a title string and forwards it to the wrapped collector, one string
 * per locator.
 */
package org.readium.r2.testapp.soldelia

import kotlinx.coroutines.flow.FlowCollector
import org.readium.r2.shared.publication.Locator

class LocatorTitleCollector(
    private val collector: FlowCollector<String>,
    private val delegate: PageNavigationDelegate.Default,
) : FlowCollector<Locator?> {
    override suspend fun emit(value: Locator?) {
        // An empty title falls back to the href-based title; a null locator gives an empty string.
        val title: String = value?.let {
            (it.title?.takeIf { it.isNotEmpty() } ?: it.href.resolveFallbackTitle(delegate.publication).orEmpty())
        }.orEmpty()
        collector.emit(title)
    }
}
