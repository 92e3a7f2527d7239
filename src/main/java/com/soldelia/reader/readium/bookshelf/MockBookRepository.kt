/*
 * Keeps book records only in memory, in a map keyed by the numeric ISBN, behind the repository
 * interface. insertBook puts a BookState into the map, books and get read it back, and
 * saveProgression replaces a stored entry with a copy that carries a reading position.
 */
package com.soldelia.reader.readium.bookshelf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.testapp.soldelia.BookRepository
import org.readium.r2.testapp.soldelia.Highlight
import org.readium.r2.testapp.soldelia.models.BookState
import org.readium.r2.testapp.soldelia.models.Bookmark

class MockBookRepository : BookRepository {

    /**
     * Keyed by the Long ISBN, while each BookState holds the same number as a string; inserting an
     * existing key overwrites it.
     */
    private val booksMap = mutableMapOf<Long, BookState>()

    override fun books(): Flow<List<BookState>> {
        // The flow is cold: each collection copies the current values once and completes, so later
        // changes reach only new collectors.
        return flow {
            emit(booksMap.values.toList())
        }
    }

    override suspend fun get(isbn: Long): BookState? {
        return booksMap[isbn]
    }

    override suspend fun insertBook(
        isbn: Long,
        title: String,
        mediaType: MediaType,
        publication: Publication
    ): Boolean {
        // mediaType and publication are not read and the format is always TEXT; for example, isbn
        // 42 is stored under key 42 with isbn "42".
        booksMap[isbn] = BookState(
            isbn = isbn.toString(),
            title = title,
            lastUpdated = System.currentTimeMillis(),
            format = BookState.Format.TEXT
        )

        // Returns true even when an earlier entry was replaced.
        return true
    }

    override suspend fun deleteBook(isbn: Long) {
        booksMap.remove(isbn)
    }

    override suspend fun saveProgression(locator: Locator, isbn: Long) {
        // An unknown isbn leaves the map unchanged; no entry is created.
        if (booksMap[isbn] != null) {

            val oldBook = booksMap[isbn]!!

            // Only the locator, as a JSON string, changes; the other fields are copied as they
            // are.
            booksMap[isbn] = oldBook.copy(
                progressionLocator = locator.toJSON().toString()
            )
        }
    }

    override suspend fun insertBookmark(isbn: Long, publication: Publication, locator: Locator) {
        TODO("Not yet implemented")
    }

    /**
     * emptyFlow completes without emitting, so collectors get no list at all, not even an empty
     * one.
     */
    override fun bookmarksForBook(isbn: Long): Flow<List<Bookmark>> {
        return emptyFlow()
    }

    override suspend fun deleteBookmark(bookmarkId: String) {
        TODO("Not yet implemented")
    }

    override fun highlightsForBook(isbn: Long): Flow<List<Highlight>> {
        return emptyFlow()
    }

    override suspend fun highlightById(id: String): Highlight? {
        return null
    }

    override suspend fun addHighlight(isbn: Long, title: String, style: Highlight.Style, tint: Int, locator: Locator, annotation: String) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteHighlight(id: String) {
        TODO("Not yet implemented")
    }

    override suspend fun updateHighlightAnnotation(id: String, annotation: String) {
        TODO("Not yet implemented")
    }

    override suspend fun updateHighlightStyle(id: String, style: Highlight.Style, tint: Int) {
        TODO("Not yet implemented")
    }

    override suspend fun exists(isbn: String): Boolean {
        TODO("Not yet implemented")
    }


}
