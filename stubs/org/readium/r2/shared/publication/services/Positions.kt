// Stand-in for Readium's positions service (kotlin-toolkit 2.x is not served): the positions the streamer computed.
package org.readium.r2.shared.publication.services

import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

suspend fun Publication.positions(): List<Locator> = positionList
