/*
 * Deletes the database node at the given reference, with no result handling.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

internal object FirebaseBookRepositoryDeleteBookChange: (DatabaseReference) -> Unit {
    override fun invoke(bookRef: DatabaseReference) {
        bookRef.removeValue()
    }
}
