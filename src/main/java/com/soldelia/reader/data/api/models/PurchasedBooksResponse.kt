/*
 * Describes, for kotlinx.serialization, the purchased-books payload: a data object wrapping the
 * list of books, each with identifying, display, format and DRM details and its supplier's
 * restrictions.
 */
package com.soldelia.reader.data.api.models

import kotlinx.serialization.Serializable

@Serializable
data class PurchasedBooksResponse(val data: Data) {
    @Serializable
    data class Data(val books: List<Book>)

    @Serializable
    data class Book(
        val purchaseId: String,
        val isbn: String,
        val title: String,
        val authors: List<String>,
        val pictureUrl: String,
        val format: Format,
        val drmType: DrmType,
        val legacyProgress: Double? = null,
        val supplierRestrictions: SupplierRestrictions,
    )

    @Serializable
    data class SupplierRestrictions(val hasNumberOfDownloadsRestriction: Boolean)

    enum class Format { EBOOK, AUDIO }
}
