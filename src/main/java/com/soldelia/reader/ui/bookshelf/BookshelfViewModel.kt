/*
 * Builds the bookshelf screen state by merging the repository's bookshelf result, the per-book
 * reading states and the current search query into a list of UiBook items. User actions such as
 * download, delete and open launch coroutines on viewModelScope; these set or clear dialog state
 * and then call the download repository. Dialogs are driven by nullable StateFlows: a non-null
 * value shows the dialog and null hides it, so each confirm and dismiss path writes null. A
 * refresh runs once at construction and again whenever the UI asks for one.
 */
package com.soldelia.reader.ui.bookshelf

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelia.reader.R
import com.soldelia.reader.data.db.DbBook
import com.soldelia.reader.data.db.DbDownload
import com.soldelia.reader.delegates.ConnectivityDelegate
import com.soldelia.reader.delegates.ErrorEventDelegate
import com.soldelia.reader.download.DownloadRepository
import com.soldelia.reader.ui.common.progress
import com.soldelia.reader.ui.models.UiBook
import com.soldelia.reader.ui.search.LocalSearchDelegate
import com.soldelia.reader.utils.ResourceProviderDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.readium.r2.testapp.ReadiumManager
import org.readium.r2.testapp.soldelia.BookRepository
import org.readium.r2.testapp.soldelia.ReadiumImportDelegate
import org.readium.r2.testapp.soldelia.models.BookState
import org.readium.r2.testapp.reader.ReaderActivityContract

/**
 * The delegated interfaces let callers use their members directly on this ViewModel, and the
 * combine below reads searchQuery from them.
 */
@HiltViewModel
class BookshelfViewModel @Inject constructor(
    internal val application: Application,
    private val bookshelfRepository: BookshelfRepository,
    private val bookRepository: BookRepository,
    internal val downloadRepository: DownloadRepository,
    internal val readiumManager : ReadiumManager,
    private val readiumImportDelegate: ReadiumImportDelegate,
    private val searchDelegate: LocalSearchDelegate<DbBook>,
    private val resourceProviderDelegate: ResourceProviderDelegate,
    private val errorEventDelegate: ErrorEventDelegate,
    private val connectivityDelegate: ConnectivityDelegate
) : ViewModel(),
    ReadiumImportDelegate by readiumImportDelegate,
    LocalSearchDelegate<DbBook> by searchDelegate,
    ErrorEventDelegate by errorEventDelegate,
    ResourceProviderDelegate by resourceProviderDelegate,
    ConnectivityDelegate by connectivityDelegate {

    private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = isLoading

    /**
     * Loading state is owned by the repository; this class only exposes it.
     */
    val isLoading: StateFlow<Boolean>
        get() = bookshelfRepository.isLoading

    /**
     * Holds the book waiting for delete confirmation while the dialog is open, and null when it is
     * hidden.
     */
    private val _showDeleteConfirmDialog = MutableStateFlow<DeleteUiState?>(null)
    val showDeleteConfirmDialog = _showDeleteConfirmDialog.asStateFlow()

    internal val _showDownloadConfirmDialog = MutableStateFlow<DownloadUiState?>(null)
    val showDownloadConfirmDialog = _showDownloadConfirmDialog.asStateFlow()

    internal val _showAlertDialog = MutableStateFlow<DialogState?>(null)
    val showAlertDialog = _showAlertDialog.asStateFlow()

    /**
     * A MutableSharedFlow with default settings keeps no replay, so an event emitted while nothing
     * is collecting is lost.
     */
    internal val _eventChannel = MutableSharedFlow<Event>()
    val eventChannel = _eventChannel.asSharedFlow()

    /**
     * Collection starts eagerly, so reading states load from construction onward. Until the first
     * value arrives every book is matched against an empty list and gets a null state.
     */
    private val booksStates: StateFlow<List<BookState>> = bookRepository.books().stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = emptyList()
    )

    /**
     * The block runs again whenever any of the three sources emits. WhileSubscribed(5_000) keeps
     * the upstream running for five seconds after the last collector leaves.
     */
    val bookshelfBooks: Flow<List<UiBook>> = combineTransform(
        bookshelfRepository.bookshelfBooks,
        booksStates,
        searchQuery
    ) { result, bookStates, searchQuery ->
        if (result == null) return@combineTransform

        result.onSuccess { books ->
            val filteredBooks = books.filter { (dbBook, _) ->
                when {
                    // A blank query keeps every book.
                    searchQuery.isNotBlank() -> dbBook.doesMatchSearchQuery(searchQuery)
                    else -> true
                }
            }

            emit(
                filteredBooks.map { (dbBook, download) ->
                    val bookState = bookStates.firstOrNull { bookState ->
                        bookState.isbn == dbBook.isbn
                    }

                    UiBook(
                        isbn = dbBook.isbn,
                        purchaseId = dbBook.purchaseId,
                        title = dbBook.title,
                        authors = dbBook.authors,
                        imageUrl = dbBook.imageUrl,
                        progress = bookState.progress(),
                        progressText = resolveProgressText(dbBook, bookState),
                        format = resolveFormat(dbBook),
                        formatBadgeRes = dbBook.resolveFormatBadge(),
                        downloadState = download.toDownloadState(),
                        isEnabled = !dbBook.hasAdobeDrm,
                        hasNumberOfDownloadsRestriction = dbBook.hasNumberOfDownloadsRestriction
                    )
                }
            )
        }

        // On failure nothing is emitted, so the last list stays visible while an error event is
        // raised.
        if (result.isFailure) {
            emitErrorEvent(createGeneralErrorEvent())
        }

        _isRefreshing.emit(false)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = listOf()
    )

    init {
        refresh()
    }

    fun refresh() = viewModelScope.launch {
        // The flag is only set to true when a connection is available. The repository also
        // receives the connectivity state, so it can choose how to refresh.
        _isRefreshing.emit(isConnected())
        bookshelfRepository.refresh(isConnected())
    }

    private fun resolveProgressText(dbBook: DbBook, bookState: BookState?): String {
        // For example, progress 0.456 on an ebook becomes 45 and gives "45% läst". Progress of 1f
        // or more gives the finished text.
        return if (bookState.progress() < 1f) {
            val percentage = (bookState.progress() * 100).toInt()
            "$percentage% ${dbBook.format.consumedText()}"
        } else {
            "Färdigläst"
        }
    }

    private fun DbBook.Format.consumedText(): String {
        return when (this) {
            DbBook.Format.AUDIO -> "lyssnat"
            else -> "läst"
        }
    }

    private fun resolveFormat(dbBook: DbBook): UiBook.Format {
        // The when has no else branch, so adding a new DbBook.Format stops this from compiling
        // until it is mapped.
        return when (dbBook.format) {
            DbBook.Format.AUDIO -> UiBook.Format.AUDIOBOOK
            DbBook.Format.EBOOK -> UiBook.Format.EBOOK
        }
    }

    private fun DbDownload?.toDownloadState(): UiBook.DownloadState {
        // The branch order matters. With totalBytes 1000: 1000 downloaded gives Downloaded, 300
        // gives Pending, 700 gives Downloading(0.7), and 0 gives Idle.
        return when {
            this != null -> when {
                downloadedBytes == totalBytes && overThreshold() -> UiBook.DownloadState.Downloaded()
                inPendingRange() -> UiBook.DownloadState.Pending
                downloadedBytes > 0L && overThreshold() ->
                    UiBook.DownloadState.Downloading(downloadedBytes.toFloat() / totalBytes)
                else -> UiBook.DownloadState.Idle()
            }
            else -> UiBook.DownloadState.Idle()
        }
    }

    private fun DbDownload.overThreshold(): Boolean {
        return downloadedBytes > DOWNLOAD_RELEVANCE_THRESHOLD_BYTES
    }

    /**
     * Only 1 to 499 bytes counts as pending, and only when the total size is known to be above
     * zero.
     */
    private fun DbDownload.inPendingRange(): Boolean {
        return downloadedBytes in 1 until DOWNLOAD_RELEVANCE_THRESHOLD_BYTES && totalBytes > 0
    }

    /**
     * The confirm dialog is hidden before the download starts. The callbacks receive this
     * ViewModel so they can update its state once the download ends.
     */
    fun confirmDownload(book: UiBook) = viewModelScope.launch {
        _showDownloadConfirmDialog.emit(null)

        downloadRepository.download(
            isbn = book.isbn,
            purchaseId = book.purchaseId,
            onError = BookshelfViewModelDownloadFailed(this@BookshelfViewModel),
            onCompleted = BookshelfViewModelDownloadCompleted(this@BookshelfViewModel, book)
        )
    }

    fun cancelDownload(bookItem: UiBook) = viewModelScope.launch {
        downloadRepository.cancelDownload(bookItem.isbn)
    }

    /**
     * The open logic runs as the coroutine body supplied by BookshelfViewModelOpenBook.
     */
    fun openBook(book: UiBook) = viewModelScope.launch(block = BookshelfViewModelOpenBook(book, this))

    fun delete(book: UiBook) = viewModelScope.launch {
        _showDeleteConfirmDialog.emit(DeleteUiState(book))
    }

    fun onDeleteConfirmed(book: UiBook) = viewModelScope.launch {
        // The dialog is cleared before the deletion runs, so it closes even if the delete call
        // suspends.
        _showDeleteConfirmDialog.emit(null)
        downloadRepository.delete(book.isbn)
    }

    fun onDeleteDismiss() = viewModelScope.launch {
        _showDeleteConfirmDialog.emit(null)
    }

    fun onDownloadDismiss() = viewModelScope.launch {
        _showDownloadConfirmDialog.emit(null)
    }

    fun onErrorDismiss() {
        viewModelScope.launch {
            // Dismissing an error is done by emitting a null event.
            emitErrorEvent(event = null)
        }
    }

    fun onAlertDialogDismiss() {
        // The value is set directly rather than through a launched emit, so the dialog closes at
        // once on the calling thread.
        _showAlertDialog.value = null
    }

    data class DeleteUiState(
        val book: UiBook
    )

    data class DownloadUiState(
        val book: UiBook
    )

    data class DialogState(
        @StringRes val titleStringRes: Int? = null,
        @StringRes val messageStringRes: Int,
        val confirmLabelRes: Int = R.string.dialog_button_ok
    )

    sealed interface Event {
        /**
         * Asks the UI to start the reader with the given arguments.
         */
        data class LaunchReader(val arguments: ReaderActivityContract.Arguments): Event
    }

}

/**
 * Below this many downloaded bytes a download shows as pending rather than as progress or as
 * complete.
 */
const val DOWNLOAD_RELEVANCE_THRESHOLD_BYTES = 500L

/**
 * Picks the badge drawable for each format. Like resolveFormat, the when is exhaustive with no
 * else branch.
 */
internal fun DbBook.resolveFormatBadge() = when (format) {
    DbBook.Format.AUDIO -> R.drawable.ic_badge_audiobook
    DbBook.Format.EBOOK -> R.drawable.ic_badge_ebook
}
