/*
 * Logs a Timber debug line when a bookmark insert succeeds; the result goes unused.
 */
package com.soldelia.reader.readium.bookshelf

import timber.log.Timber

internal object FirebaseBookRepositoryLogBookmarkInserted : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Timber.d("Bookmark Added Success!!")
    }
}
