// Stand-in for Readium's Navigator (navigator 2.x is not served): only the members this app calls.
package org.readium.r2.navigator

import kotlinx.coroutines.flow.StateFlow
import org.readium.r2.shared.publication.Locator

interface Navigator {
    val currentLocator: StateFlow<Locator>

    suspend fun go(locator: Locator, animated: Boolean = false): Boolean
}
