/*
 * Room row for one purchased book, keyed by purchase id rather than isbn, that local search can
 * match by title or authors.
 */
package com.soldelia.reader.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.soldelia.reader.ui.search.LocalSearchDelegate

@Entity(tableName = "books")
data class DbBook(
    @PrimaryKey
    val purchaseId: String,
    val isbn: String,
    val title: String,
    val authors: String,
    val imageUrl: String,
    val format: Format,
    val hasAdobeDrm: Boolean = false,
    val legacyProgress: Double? = null,
    val hasNumberOfDownloadsRestriction: Boolean
) : LocalSearchDelegate.SearchMatchable {

    /**
     * Case-insensitive substring test on title or authors; an empty query matches every book.
     */
    override fun doesMatchSearchQuery(searchQuery: String): Boolean {
        return title.contains(searchQuery, true) || authors.contains(searchQuery, true)
    }

    enum class Format {
        AUDIO, EBOOK
    }

    enum class LengthUnit {
        PAGES, WORDS
    }
}
