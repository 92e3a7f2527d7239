package com.soldelia.reader.ui.bookshelf

import com.soldelia.reader.R
import com.soldelia.reader.data.db.DbBook

internal fun DbBook.resolveFormatBadge() = when (format) {
    DbBook.Format.AUDIO -> R.drawable.ic_badge_audiobook
    DbBook.Format.EBOOK -> R.drawable.ic_badge_ebook
}
