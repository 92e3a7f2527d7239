package com.soldelia.reader.readium.bookshelf

internal class FirebaseBookRepositoryHighlightsForBookClosure1x1(
    val repository: FirebaseBookRepository,
    private val isbn: Long,
    private val valuesListener: FirebaseBookRepositoryHighlightsForBookValuesListenerClosure1x1
): () -> Unit {

    override fun invoke() {
        repository.highlightsReference
            .orderByChild("isbn")
            .equalTo(isbn.toString())
            .removeEventListener(valuesListener)
    }
}
