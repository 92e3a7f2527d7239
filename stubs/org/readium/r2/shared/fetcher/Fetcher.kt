// Stand-in for Readium's Fetcher (kotlin-toolkit 2.x is not served): only the members this app calls.
package org.readium.r2.shared.fetcher

import org.readium.r2.shared.publication.Link

interface Fetcher {
    suspend fun links(): List<Link>
}
