/*
 * Holds what a book list row shows for one purchased book: text, cover URL, reading progress,
 * format and a download state that is always exactly one of four cases.
 */
package com.soldelia.reader.ui.models

import androidx.annotation.DrawableRes
import com.soldelia.reader.R

data class UiBook(
    val isbn: String,
    val purchaseId: String,
    val title: String,
    val authors: String,
    val imageUrl: String,
    val progress: Float = 0F,
    val progressText: String,
    val format: Format,
    val formatBadgeRes: Int,
    val downloadState: DownloadState,
    val isEnabled: Boolean = true,
    val hasNumberOfDownloadsRestriction: Boolean,
) {

    /**
     * Each format carries its own drawable resource id.
     */
    enum class Format(
        @DrawableRes val placeHolderRes: Int
    ) {
        AUDIOBOOK(R.drawable.placeholder_audiobook),
        EBOOK(R.drawable.placeholder_ebook)
    }

    /**
     * Sealed, so a when expression over it must handle Pending, Idle, Downloading and Downloaded.
     */
    sealed interface DownloadState {
        object Pending : DownloadState

        /**
         * The icon can be overridden per instance and otherwise defaults to the downloadable
         * drawable.
         */
        data class Idle(
            @DrawableRes val iconRes: Int = R.drawable.ic_downloadable
        ) : DownloadState

        data class Downloading(val progress: Float) : DownloadState

        data class Downloaded(
            @DrawableRes val iconRes: Int = R.drawable.ic_downloaded
        ) : DownloadState
    }
}
