/*
 * Backs the reader screen. It reads the book id from the saved state and looks up the already-open
 * book in the reader repository once, at construction. It saves reading progression in the view
 * model's scope and starts or exposes the shared sleep timer.
 */
package org.readium.r2.testapp.reader

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.ReadiumManager
import org.readium.r2.testapp.soldelia.BookRepository
import org.readium.r2.testapp.soldelia.CountDownTimerDelegate

@HiltViewModel
class ReaderViewModel @Inject constructor(
    @ApplicationContext @Suppress("UNUSED_PARAMETER") context: Context,
    savedStateHandle: SavedStateHandle,
    readiumManager: ReadiumManager,
    private val bookRepository: BookRepository,
    private val sleepTimerDelegate: CountDownTimerDelegate
) : ViewModel() {

    /**
     * A missing extra gives 0, and readerInitData is then whatever the repository holds for 0.
     */
    val bookId: Long = savedStateHandle.get<Long>(ReaderActivityContract.KEY_BOOK_ID) ?: 0L

    /** The open book, or null when it is not open (any more). */
    val readerInitData: ReaderInitData? = readiumManager.readerRepository[bookId]

    val sleepTimeLeft: StateFlow<Duration> = sleepTimerDelegate.timeLeft

    fun saveProgression(locator: Locator) {
        // Launched in viewModelScope, so a save still pending when the view model is cleared is
        // cancelled.
        viewModelScope.launch { bookRepository.saveProgression(locator, bookId) }
    }

    fun startSleepTimer(duration: Duration) {
        sleepTimerDelegate.start(duration)
    }
}
