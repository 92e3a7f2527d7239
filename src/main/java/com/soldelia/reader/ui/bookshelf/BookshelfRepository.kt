/*
 * Keeps the bookshelf in sync through a Store5 store: its fetcher loads purchased books from the
 * API, and its source of truth writes them through the books DAO and streams them back with their
 * download rows. Callers invoke refresh, which collects the store stream on the IO dispatcher.
 * Each response becomes the loading flag and a Result held in bookshelfBooks. Only the latest
 * refresh keeps collecting, because each call cancels the previous call's job. Both public flows
 * are read-only views of private mutable flows.
 */
package com.soldelia.reader.ui.bookshelf

import com.soldelia.reader.data.api.ApiClient
import com.soldelia.reader.data.api.models.DrmType
import com.soldelia.reader.data.api.models.PurchasedBooksResponse
import com.soldelia.reader.data.db.BooksDao
import com.soldelia.reader.data.db.DbBook
import com.soldelia.reader.data.db.DbDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import timber.log.Timber

class BookshelfRepository(
    private val apiClient: ApiClient,
    private val booksDao: BooksDao,
) {
    /**
     * Null until the first Data or Error response arrives; after that it holds either the latest
     * book-to-download map or the latest failure.
     */
    private val _bookshelfBooks = MutableStateFlow<Result<Map<DbBook, DbDownload?>>?>(null)
    val bookshelfBooks: StateFlow<Result<Map<DbBook, DbDownload?>>?>
        get() = _bookshelfBooks.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * The reader samples the database flow every 50 ms, so a burst of writes collapses into one
     * emission. Writer errors are logged and swallowed, so a failed database update never becomes
     * a store Error.
     */
    private val store = StoreBuilder.from(
        Fetcher.of { _: String -> apiClient.getPurchasedBooks() },
        SourceOfTruth.of(
            reader = { _: String -> booksDao.getBooksWithDownloads().sample(50) },
            writer = { _: String, response: PurchasedBooksResponse ->
                val books = response.toDbBooks()
                runCatching {
                    booksDao.update(books)
                }.onFailure { e ->
                    Timber.e(e)
                }
            }
        )
    ).build()

    private var refreshJob: Job? = null

    suspend fun refresh(force: Boolean = false): Unit = withContext(Dispatchers.IO) {
        // The stream never ends: the latest refresh's collector replaces the previous one
        refreshJob?.cancel()
        // Saved so that the next refresh call can cancel this collection.
        refreshJob = coroutineContext.job
        // With force true, the store fetches from the network even when cached data exists. The
        // key is fixed because the fetcher and the reader both ignore it.
        val request = StoreReadRequest.cached("bookshelf", force)

        store.stream(request)
            .flowOn(Dispatchers.IO)
            .collect { response ->
                when (response) {
                    is StoreReadResponse.Loading -> _isLoading.value = true

                    is StoreReadResponse.Error -> {
                        val e = BookshelfStoreException(response.errorMessageOrNull())
                        Timber.e(e)
                        _isLoading.value = false
                        // A failure replaces any earlier success, so observers see the error
                        // rather than stale books.
                        _bookshelfBooks.emit(Result.failure(e))
                    }

                    is StoreReadResponse.Data -> {
                        val res = response.value
                        _isLoading.value = false
                        _bookshelfBooks.emit(Result.success(res))
                    }

                    is StoreReadResponse.NoNewData -> {
                        // The previous result stays in place; only the loading flag is cleared.
                        _isLoading.value = false
                    }
                }
            }
    }

    private fun PurchasedBooksResponse.toDbBooks(): List<DbBook> {
        // Books that fail to convert are logged and dropped. For example, a format whose name has
        // no matching DbBook.Format constant makes valueOf throw. Authors such as [A, B] become
        // "A, B".
        return data.books.mapNotNull { book ->
            try {
                DbBook(
                    purchaseId = book.purchaseId,
                    isbn = book.isbn,
                    title = book.title,
                    authors = book.authors.joinToString(", "),
                    imageUrl = book.pictureUrl,
                    format = DbBook.Format.valueOf(book.format.name),
                    hasAdobeDrm = book.drmType == DrmType.ADOBE,
                    legacyProgress = book.legacyProgress,
                    hasNumberOfDownloadsRestriction = book.supplierRestrictions.hasNumberOfDownloadsRestriction,
                )
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }

    data class BookshelfStoreException(override val message: String?) : Exception(message)

    public val mockEpubUrl = "https://webservices.elib.se/v2/Fulfillment/?data=oLmSIPAVxrhlcN8mnYkjYg/fyIAuA1+x/+QUH0eu+apwmFUdlM300leqzxKSXbPUIFRTzaf4aW9f8rhVt0xDhYCDVPxeFVi6YQTTaQNfPk28YiuPwnfbvqazFbdZAOFbXLGOF94HB2vbKiYbztVEsFqz2zsu+L9tCjKAj7F35RPo2cOKVbe9RYkAh0kvL7DHdprgJYrtTM0tNfEX52fAyD8rB5b5L4DuoAhGcsWhTOwCNlEcR7Gj2fsXgxmXTbDg6sNQZ7EXP86AyXdQ4FJP4/Jxk+paZpdVw/6z+RY+mQnn+n2WjR0etI73liU30tqdvBEexAWCWuIiG+l0mkVfsEBECq8i9Wg5Fh2AJUis9az6Mi35lXE/FzwyK3tlKWRZ6UA5nG+pzzU="
}
