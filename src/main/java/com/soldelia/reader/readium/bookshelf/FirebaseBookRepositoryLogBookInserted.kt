/*
 * Logs a Timber debug line when a book insert succeeds, ignoring its result.
 */
package com.soldelia.reader.readium.bookshelf

import timber.log.Timber

// Firebase Object Adapters
internal object FirebaseBookRepositoryLogBookInserted : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Timber.d("insertBook() called: Success!")
    }
}
