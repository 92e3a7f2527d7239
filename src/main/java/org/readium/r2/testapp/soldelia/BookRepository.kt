/*
 * Declares the storage contract for a reading library keyed by a numeric ISBN. Three queries
 * return Flows of books, bookmarks and highlights for callers to collect, while suspend functions
 * insert, look up, update and delete entries from coroutines.
 */
package org.readium.r2.testapp.soldelia

import kotlinx.coroutines.flow.Flow

import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.testapp.soldelia.models.BookState
import org.readium.r2.testapp.soldelia.models.Bookmark

interface BookRepository {
    fun books(): Flow<List<BookState>>

    fun bookmarksForBook(isbn: Long): Flow<List<Bookmark>>

    fun highlightsForBook(isbn: Long): Flow<List<Highlight>>

    /**
     * Returns a Boolean, unlike the other insert and save functions, which return nothing.
     */
    suspend fun insertBook(
        isbn: Long,
        title: String,
        mediaType: MediaType,
        publication: Publication
    ): Boolean

    suspend fun exists(isbn: String): Boolean

    suspend fun insertBookmark(
        isbn: Long,
        publication: Publication,
        locator: Locator
    )

    suspend fun saveProgression(
        locator: Locator,
        isbn: Long
    )

    /**
     * The nullable return lets callers handle an id with no matching highlight.
     */
    suspend fun highlightById(id: String): Highlight?

    @Suppress("LongParameterList")
    suspend fun addHighlight(
        isbn: Long,
        title: String,
        style: Highlight.Style,
        tint: Int,
        locator: Locator,
        annotation: String
    )

    suspend fun deleteHighlight(id: String)

    suspend fun deleteBookmark(bookmarkId: String)

    suspend fun deleteBook(isbn: Long)

    /**
     * Returns null when no BookState is available for the given ISBN.
     */
    suspend fun get(isbn: Long): BookState?

    suspend fun updateHighlightStyle(id: String, style: Highlight.Style, tint: Int)

    suspend fun updateHighlightAnnotation(id: String, annotation: String)
}
