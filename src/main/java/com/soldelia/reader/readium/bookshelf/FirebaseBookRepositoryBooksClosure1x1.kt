package com.soldelia.reader.readium.bookshelf

internal class FirebaseBookRepositoryBooksClosure1x1(
    val repository: FirebaseBookRepository,
    private val valuesListener: FirebaseBookRepositoryBooksValuesListenerClosure1x1
): () -> Unit {

    override fun invoke() {
        repository.booksReference
            .removeEventListener(valuesListener)
    }
}
