/*
 * Cleanup callback that detaches the books value listener from the repository's books reference
 * when invoked.
 */
package com.soldelia.reader.readium.bookshelf

internal class FirebaseBookRepositoryRemoveBooksListener(
    val repository: FirebaseBookRepository,
    private val valuesListener: FirebaseBookRepositoryBooksListener
): () -> Unit {

    override fun invoke() {
        repository.booksReference
            .removeEventListener(valuesListener)
    }
}
