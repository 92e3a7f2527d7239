/*
 * Opens a bookshelf book as a suspending step. Disabled books get an unavailable dialog, and books
 * not yet on disk trigger a download confirmation. Downloaded books are opened through the Readium
 * manager, which either leads to a LaunchReader event or, on failure, to a log entry and a
 * book-open error.
 */
package com.soldelia.reader.ui.bookshelf

import com.soldelia.reader.R
import com.soldelia.reader.ui.models.UiBook
import kotlinx.coroutines.CoroutineScope
import org.readium.r2.shared.UserException
import org.readium.r2.testapp.reader.ReaderActivityContract
import org.readium.r2.testapp.reader.ReaderRepository
import timber.log.Timber

internal class BookshelfViewModelOpenBook(
    private val book: UiBook,
    private val model: BookshelfViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!book.isEnabled) {
            model._showAlertDialog.emit(
                BookshelfViewModel.DialogState(
                    R.string.dialog_title_download_unavailable,
                    R.string.dialog_message_download_unavailable
                )
            )
            return
        }
        // The ISBN doubles as the numeric book id used by both the Readium manager and the reader
        // arguments.
        val bId = book.isbn.toLong()
        val isDownloaded = model.downloadRepository.isBookDownloaded(book.isbn)
        if (!isDownloaded) {
            model._showDownloadConfirmDialog.emit(BookshelfViewModel.DownloadUiState(book))
            return
        }
        val result = model.readiumManager.openBook(
            bId,
            book.title,
            book.authors,
            book.imageUrl
        )
        result.onSuccess { _ ->
            val arguments = ReaderActivityContract.Arguments(bId)
            model._eventChannel.emit(BookshelfViewModel.Event.LaunchReader(arguments))
        }

        result.onFailure { exception: Exception ->
            // Ignore if user interrupted book opening
            if (exception is ReaderRepository.CancellationException) {
                // This bare return leaves invoke itself, so a cancelled open emits nothing.
                return
            }
            // The message only feeds the log, and the user always sees the same book-open error.
            val message = when (exception) {
                is UserException -> exception.getUserMessage(model.application)
                else -> exception.message
            }
            Timber.e(exception, message)
            model.emitErrorEvent(model.createBookOpenErrorEvent())
        }
    }
}
