package com.soldelia.reader.ui.bookshelf

import com.soldelia.reader.ui.models.UiBook

internal object BookItemPreviewBookItemClosure4 : Function1<UiBook, Unit> {
    override fun invoke(it: UiBook) {}
}
