/*
 * Does nothing with the given book, for use where a book callback is required but no action is
 * wanted.
 */
package com.soldelia.reader.ui.bookshelf

import com.soldelia.reader.ui.models.UiBook

internal object BookItemNoAction : Function1<UiBook, Unit> {
    override fun invoke(it: UiBook) {}
}
