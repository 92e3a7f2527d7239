/*
 * Cleanup callback that detaches a bookmarks listener from the bookmark nodes whose isbn child
 * equals the given number.
 */
package com.soldelia.reader.readium.bookshelf

internal class FirebaseBookRepositoryRemoveBookmarksListener(val repository: FirebaseBookRepository, private val isbn: Long, val valuesListener: FirebaseBookRepositoryBookmarksListener): () -> Unit {

    override fun invoke() {
        // The ISBN is compared as a string, so only nodes that store isbn as that string match.
        repository.bookmarksReference
            .orderByChild("isbn")
            .equalTo(isbn.toString())
            .removeEventListener(valuesListener)
    }
}
