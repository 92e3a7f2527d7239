/*
 * Opens the shop's EPUB with the real streamer, then builds the Default page delegate with its 9
 * positions. The test drives the delegate with locators and slider values and checks the page
 * text, the percentage and the chapter title. Slider moves only preview a page; the page-changed
 * events are collected into a channel, and confirmedPage reads one after each confirmation. The
 * delegate runs in runBlocking's scope, so its coroutines are cancelled at the end.
 */
package org.readium.r2.testapp.soldelia

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.testapp.Readium
import org.readium.r2.testapp.reader.EpubReaderInitData
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageNavigationDelegateTest {

    /**
     * This suspends until the flow emits value, and throws if that takes more than 5 s.
     */
    private suspend fun <T> Flow<T>.reaches(value: T) = withTimeout(5_000) { first { it == value } }

    @Test
    fun pageInfoPercentageAndPageChangesFollowThePositions() = runBlocking {
        val readium = Readium(ApplicationProvider.getApplicationContext<Application>())
        val publication = readium.streamer.open(FileAsset(File("stubs/shopstub/books/9789100000011.epub")), false).getOrThrow()
        val positions = publication.positions()
        // Passing this runs the delegate in runBlocking's scope.
        val delegate = PageNavigationDelegate.Default(EpubReaderInitData(1L, publication, "", "", "", positions[0]), this)
        val title = delegate.currentChapterTitle
        val events = Channel<Locator>(Channel.UNLIMITED)
        // UNDISPATCHED subscribes before the first confirmation, and the unlimited channel never
        // makes send suspend.
        launch(start = CoroutineStart.UNDISPATCHED) { delegate.pageChangedEventFlow.collect { events.send(it.locator) } }
        // Each confirmation must produce one event within 5 s.
        suspend fun confirmedPage() = delegate.confirmPageChange().let { withTimeout(5_000) { events.receive() } }

        // positions[4] holds position 5.
        delegate.updateLocator(positions[4])
        delegate.currentPageInfoFlow.reaches("5 av 9")
        delegate.currentPercentageFlow.reaches("56%")
        title.reaches("Kapitel 2")

        // 0.7 previews page 6, and confirming it emits positions[5].
        delegate.updateImmediateSliderProgress(0.7f)
        delegate.currentPageInfoFlow.reaches("6 av 9")
        assertEquals(positions[5], confirmedPage())
        delegate.updateImmediateSliderProgress(0f)
        delegate.currentPercentageFlow.reaches("0%")
        assertEquals(positions[0], confirmedPage())
        // The slider's ends map to the first and last positions.
        delegate.updateImmediateSliderProgress(1f)
        delegate.currentPageInfoFlow.reaches("9 av 9")
        delegate.currentPercentageFlow.reaches("100%")
        assertEquals(positions[8], confirmedPage())

        // A publication without positions has no page to go to
        val noPositions = Publication(Publication.Metadata(null, ""), publication.readingOrder)
        // Confirming on a publication without positions must not fail.
        PageNavigationDelegate.Default(EpubReaderInitData(2L, noPositions, "", "", "", positions[0]), this).confirmPageChange()
        yield()
        // The collector never completes, so runBlocking would not return unless its children were
        // cancelled.
        coroutineContext.cancelChildren()
    }
}
