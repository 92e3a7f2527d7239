/*
 * Saves a reader position to a database node. It swaps an unusable total progression for the
 * chapter progression, serializes the locator to JSON, and writes it with a timestamp in one
 * partial update.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

import org.readium.r2.shared.publication.Locator

internal class FirebaseBookRepositorySaveProgressionChange(
    private val locator: Locator
) : (DatabaseReference) -> Unit {
    override fun invoke(book: DatabaseReference) {

        val locations = locator.locations

        // Null, infinite or NaN counts as unusable; for example, NaN with progression 0.4 stores
        // 0.4.
        val validTotalProg =
            locations.totalProgression != null
                    && !locations.totalProgression!!.isInfinite()
                    && !locations.totalProgression!!.isNaN()

        // Fall back to the chapter progression when the total progression is unusable
        val formattedLocations = locations.copy(
            totalProgression = if (validTotalProg) locations.totalProgression else locations.progression
        )

        val formattedLocator = locator.copy(
            locations = formattedLocations
        )

        val children = mapOf(
            "progressionLocator" to formattedLocator.toJSON().toString(),
            "lastUpdated" to System.currentTimeMillis()
        )
        // updateChildren writes only these two keys and leaves the node's other children as they
        // are.
        book.updateChildren(children)
    }
}
