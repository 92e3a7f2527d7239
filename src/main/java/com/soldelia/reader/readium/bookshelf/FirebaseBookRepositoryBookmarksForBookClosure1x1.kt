package com.soldelia.reader.readium.bookshelf

internal class FirebaseBookRepositoryBookmarksForBookClosure1x1(val repository: FirebaseBookRepository, private val isbn: Long, val valuesListener: FirebaseBookRepositoryBookmarksForBookValuesListenerClosure1x1): () -> Unit {

    override fun invoke() {
        repository.bookmarksReference
            .orderByChild("isbn")
            .equalTo(isbn.toString())
            .removeEventListener(valuesListener)
    }
}
