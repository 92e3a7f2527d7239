/*
 * Tracks the reader's position for a page navigation bar and turns it into display strings and
 * page-change events. updateLocator and updateImmediateSliderProgress write the seekbar position.
 * That position is combined with a total page count, loaded asynchronously from the publication's
 * positions, to give page text, a 0..1 progress and a percentage. confirmPageChange maps the
 * current seekbar position back to a Locator and emits it on pageChangedEventFlow. Derived string
 * flows run in the given scope while subscribed and start as empty strings.
 */
package org.readium.r2.testapp.soldelia

import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.testapp.reader.ReaderInitData
import timber.log.Timber

/**
 * Page navigation interface.
 */
interface PageNavigationDelegate {

    val currentChapterTitle: StateFlow<String>
    val currentPageInfoFlow: StateFlow<String>
    val currentPercentageFlow: StateFlow<String>
    val seekbarPosition: StateFlow<Int>
    val pageNavigationViewEnabled: StateFlow<Boolean>
    val pageChangedEventFlow: SharedFlow<PageChangeEvent>
    val seekbarProgress: Flow<Float>

    fun updateLocator(locator: Locator)
    fun updateImmediateSliderProgress(progress: Float)
    fun confirmPageChange()
    fun enablePageNavigationView(enable: Boolean)

    /**
     * Default implementation of [PageNavigationDelegate] that uses [Flow] to
     * keep track of the current page navigation state.
     */
    class Default(
        private val initData: ReaderInitData,
        private val coroutineScope: CoroutineScope
    ) : PageNavigationDelegate {

        val publication: Publication = initData.publication

        // Stays 0 until the init coroutine finishes, so until then progress reads 0f and slider
        // updates round to position 0.
        private val totalPagesStateFlow: MutableStateFlow<Int> = MutableStateFlow(0)

        private val _currentLocator = MutableStateFlow<Locator?>(null)
        private val _seekbarPosition = MutableStateFlow(0)
        override val seekbarPosition: StateFlow<Int> = _seekbarPosition.asStateFlow()

        private val _pageNavigationViewEnabled = MutableStateFlow(true)
        override val pageNavigationViewEnabled: StateFlow<Boolean> = _pageNavigationViewEnabled.asStateFlow()

        // Has no replay or buffer, so an event emitted while nothing is collecting is dropped.
        private val _pageChangedEventFlow = MutableSharedFlow<PageChangeEvent>()

        // Each read returns a new read-only view over the same underlying flow.
        override val pageChangedEventFlow: SharedFlow<PageChangeEvent>
            get() = _pageChangedEventFlow.asSharedFlow()

        init {
            // Loads the total page count from the publication's positions
            coroutineScope.launch {
                totalPagesStateFlow.emit(initData.publication.positions().size)
            }
        }

        // For example, seekbar position 12 with 300 pages yields "12 av 300".
        override val currentPageInfoFlow: StateFlow<String> =
            seekbarPosition.combine(totalPagesStateFlow) { localPosition, totalPages ->
                Timber.d("currentPageInfoFlow() called with: localPosition = $localPosition, totalPages = $totalPages")
                "$localPosition av $totalPages"
            }.toStringStateFlow()

        // seekbarProgress is a getter without a backing field, so it can be read here during
        // construction; a progress of 0.256 becomes "26%".
        override val currentPercentageFlow: StateFlow<String> =
            seekbarProgress.map { p -> "${(p * 100).roundToInt()}%" }
                .toStringStateFlow()

        // Each read builds a new combined flow; a page count of 0 gives 0f instead of dividing by
        // zero.
        override val seekbarProgress: Flow<Float>
            get() = seekbarPosition.combine(totalPagesStateFlow) { localPosition, totalPages ->
                if (totalPages > 0) localPosition.toFloat() / totalPages.toFloat() else 0f
            }

        // Each read creates a new chapter-title object and a new state flow, so callers should
        // keep the returned reference.
        override val currentChapterTitle: StateFlow<String>
            get() = PageNavigationDelegateChapterTitles(_currentLocator, this).toStringStateFlow()

        override fun updateLocator(locator: Locator) {
            _currentLocator.value = locator
            // A locator without a position resets the seekbar to 0.
            _seekbarPosition.value = locator.locations.position ?: 0
        }

        override fun updateImmediateSliderProgress(progress: Float) {
            // Progress is a fraction of the total, so 0.5 with 300 pages sets position 150.
            _seekbarPosition.value = (progress * totalPagesStateFlow.value).roundToInt()
        }

        override fun confirmPageChange() {
            coroutineScope.launch {
                // Reads the seekbar position when the coroutine runs, not when confirmPageChange
                // was called.
                val locator = createLocator(publication, seekbarPosition.value)
                // Positions past the end produce no locator, so no event is emitted.
                if (locator != null) {
                    _pageChangedEventFlow.emit(PageChangeEvent(locator))
                }
            }
        }

        override fun enablePageNavigationView(enable: Boolean) {
            _pageNavigationViewEnabled.value = enable
        }

        private suspend fun createLocator(
            publication: Publication,
            position: Int)
                : Locator? {
            // Seekbar positions are treated as 1-based: position 1 maps to index 0, and 0 or
            // negative values clamp to index 0. With 300 positions, 300 maps to index 299 and 301
            // returns null.
            val positionIndex = if (position <= 0) {
                0
            } else {
                position - 1
            }
            Timber.d("Setting position $positionIndex")

            return publication.positions().getOrNull(positionIndex)
        }

        private fun Flow<String>.toStringStateFlow(): StateFlow<String> =
            this.toStateFlow("")

        // WhileSubscribed stops collecting upstream when the last subscriber leaves but keeps the
        // last value for the next subscriber.
        private fun <T> Flow<T>.toStateFlow(initialValue: T): StateFlow<T> =
            this.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), initialValue)

    }

    data class PageChangeEvent(val locator: Locator)
}
