/*
 * Keeps one open reader state per book id in memory. open checks the bookshelf and the downloaded
 * file under filesDir/books/<id>, opens the publication and restores the saved locator. It then
 * builds either audiobook init data with a media navigator, or EPUB init data with a start
 * locator. A repeated open of the same id reuses the cached entry, and close removes the entry and
 * releases what open created.
 */
package org.readium.r2.testapp.reader

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.io.File
import org.json.JSONObject
import org.readium.navigator.media2.MediaNavigator
import org.readium.r2.shared.extensions.mediaType
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.shared.util.Try
import org.readium.r2.testapp.MediaService
import org.readium.r2.testapp.Readium
import org.readium.r2.testapp.soldelia.BookRepository
import org.readium.r2.testapp.soldelia.CountDownTimerDelegate
import org.readium.r2.testapp.soldelia.models.BookState

/**
 * Opens the downloaded books of the user's bookshelf and keeps their [ReaderInitData] until they are closed.
 */
class ReaderRepository(
    private val context: Context,
    private val readium: Readium,
    private val bookRepository: BookRepository,
    @Suppress("unused") private val navigatorPreferences: DataStore<Preferences>,
    private val countDownTimerDelegate: CountDownTimerDelegate
) {
    /** The opening of a book was interrupted. */
    class CancellationException : Exception()

    /**
     * Holds an entry only after openThrowing succeeds; a failed open adds nothing to it.
     */
    private val repository: MutableMap<Long, ReaderInitData> = mutableMapOf()

    operator fun get(bookId: Long): ReaderInitData? = repository[bookId]

    suspend fun open(bookId: Long, title: String, authors: String, imageUrl: String): Try<Unit, Exception> =
        try {
            // An id that is already held is not reopened, so a repeated open returns success
            // without reading the bookshelf or the file.
            if (bookId !in repository) {
                repository[bookId] = openThrowing(bookId, title, authors, imageUrl)
            }
            Try.success(Unit)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            Try.failure(CancellationException())
        } catch (e: Exception) {
            Try.failure(e)
        }

    private suspend fun openThrowing(bookId: Long, title: String, authors: String, imageUrl: String): ReaderInitData {
        val book: BookState? = bookRepository.get(bookId)
        // requireNotNull and require throw IllegalArgumentException, which open returns as a
        // failure.
        requireNotNull(book) { "Book $bookId is not on the user's bookshelf" }
        val file = File(context.filesDir, "books/$bookId")
        require(file.exists()) { "Book $bookId is not downloaded" }
        val publication: Publication = readium.streamer
            .open(FileAsset(file, file.mediaType()), allowUserInteraction = false)
            .getOrThrow()
        // Progression is stored as locator JSON text; malformed text makes JSONObject throw, which
        // open also returns as a failure.
        val savedLocator: Locator? = book.progressionLocator?.let { Locator.fromJSON(JSONObject(it)) }

        return if (publication.conformsTo(Publication.Profile.AUDIOBOOK)) {
            MediaReaderInitData(bookId, publication, title, authors, imageUrl, MediaNavigator(publication, savedLocator))
        } else {
            // Without saved progression an EPUB starts at its first position; first() throws
            // NoSuchElementException if the publication has no positions.
            val initialLocator = savedLocator ?: publication.positions().first()
            EpubReaderInitData(bookId, publication, title, authors, imageUrl, initialLocator)
        }
    }

    fun close(bookId: Long) {
        // An unknown or already closed id returns at once, so calling close twice is harmless.
        val initData = repository.remove(bookId) ?: return
        // An audiobook also owns a timer, a playback service and a navigator, which are stopped
        // before the publication is closed.
        if (initData is MediaReaderInitData) {
            countDownTimerDelegate.stop()
            MediaService.stop(bookId)
            initData.navigator.close()
        }
        initData.publication.close()
    }
}
