/*
 * Passes opening and closing of books to ReaderRepository; openBook returns the repository's Try
 * unchanged, so callers see its error.
 */
package org.readium.r2.testapp

import org.readium.r2.shared.util.Try
import org.readium.r2.testapp.reader.ReaderRepository

/** Opens and closes books for the reader. */
class ReadiumManager(
    val readerRepository: ReaderRepository
) {
    suspend fun openBook(bookId: Long, title: String, authors: String, imageUrl: String): Try<Unit, Exception> =
        readerRepository.open(bookId, title, authors, imageUrl)

    fun closeBook(bookId: Long) {
        readerRepository.close(bookId)
    }
}
