/*
 * Cleanup callback that detaches a highlights listener from the highlight nodes whose isbn child
 * equals the given number.
 */
package com.soldelia.reader.readium.bookshelf

internal class FirebaseBookRepositoryRemoveHighlightsListener(
    val repository: FirebaseBookRepository,
    private val isbn: Long,
    private val valuesListener: FirebaseBookRepositoryHighlightsListener
): () -> Unit {

    override fun invoke() {
        // The ISBN is compared as its string form, so it matches only nodes that store it that
        // way.
        repository.highlightsReference
            .orderByChild("isbn")
            .equalTo(isbn.toString())
            .removeEventListener(valuesListener)
    }
}
