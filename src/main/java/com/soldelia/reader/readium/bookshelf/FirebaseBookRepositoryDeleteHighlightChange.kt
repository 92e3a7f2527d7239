/*
 * Deletes the highlight node at the given reference and does not observe the result.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

internal object FirebaseBookRepositoryDeleteHighlightChange: (DatabaseReference) -> Unit {
    override fun invoke(highlightRef: DatabaseReference) {
            highlightRef.removeValue()
    }
}
