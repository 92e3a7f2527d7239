/*
 * Deletes a bookmark node and logs under the repository tag whether the deletion succeeded or
 * failed.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

import timber.log.Timber

internal object FirebaseBookRepositoryDeleteBookmarkChange: (DatabaseReference) -> Unit {
    override fun invoke(bookmarkRef: DatabaseReference) {
        // The outcome is only logged and is not returned to whoever invoked this.
        bookmarkRef.removeValue()
            .addOnSuccessListener { Timber.tag(FirebaseBookRepository.TAG).d("deleteBookmark() called: Success!") }
            .addOnFailureListener { Timber.tag(FirebaseBookRepository.TAG).d("deleteBookmark() called: Failure!") }
    }

}
