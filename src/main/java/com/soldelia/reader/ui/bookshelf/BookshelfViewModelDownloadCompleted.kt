/*
 * Handles a finished download. In a coroutine on the view model scope, it imports the downloaded
 * file into the Readium library through the view model. It logs a successful import or an already
 * registered book, and emits a book-open error when the import fails.
 */
package com.soldelia.reader.ui.bookshelf

import androidx.lifecycle.viewModelScope
import com.soldelia.reader.ui.models.UiBook
import java.io.File
import kotlinx.coroutines.launch
import org.readium.r2.testapp.soldelia.ReadiumImportDelegate
import timber.log.Timber

internal class BookshelfViewModelDownloadCompleted(
    private val model: BookshelfViewModel,
    private val book: UiBook,
) : (File) -> Unit {
    override fun invoke(file: File) {
        model.viewModelScope.launch {
            // The ISBN string is parsed as the numeric book id, and a non-numeric ISBN throws
            // NumberFormatException here.
            val bId: Long = book.isbn.toLong()
            val title: String = book.title
            val onEvent: (ReadiumImportDelegate.Event) -> Unit = { event ->
                when (event) {
                    is ReadiumImportDelegate.Event.ImportPublicationSuccess ->
                        Timber.i("Import success!! Book: ${book.title}")

                    is ReadiumImportDelegate.Event.ImportDatabaseFailed ->
                        Timber.i("Book already registered: ${book.title}")

                    is ReadiumImportDelegate.Event.ImportPublicationFailed ->
                        model.viewModelScope.launch {
                            // This runs in its own coroutine because the event lambda is a plain
                            // function.
                            val errorEvent = model.createBookOpenErrorEvent()
                            model.emitErrorEvent(errorEvent)
                        }
                }
            }
            model.importPublication(
                bId,
                title,
                file,
                onEvent
            )
        }
    }
}
