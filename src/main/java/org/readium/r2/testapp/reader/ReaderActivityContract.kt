/*
 * Passes the book id to ReaderActivity as an extra. parseResult rebuilds Arguments only when the
 * result intent has that extra, so a missing intent or extra gives null whatever the result code.
 */
package org.readium.r2.testapp.reader

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Opens a book in [ReaderActivity], which gives its [Arguments] back when it closes. */
class ReaderActivityContract : ActivityResultContract<ReaderActivityContract.Arguments, ReaderActivityContract.Arguments?>() {

    data class Arguments(val bookId: Long)

    override fun createIntent(context: Context, input: Arguments): Intent =
        Intent(context, ReaderActivity::class.java).putExtra(KEY_BOOK_ID, input.bookId)

    override fun parseResult(resultCode: Int, intent: Intent?): Arguments? =
        intent?.takeIf { it.hasExtra(KEY_BOOK_ID) }?.let { Arguments(it.getLongExtra(KEY_BOOK_ID, 0L)) }

    companion object {
        const val KEY_BOOK_ID = "bookId"
    }
}
