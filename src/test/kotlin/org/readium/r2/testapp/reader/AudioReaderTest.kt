/*
 * Drives the audiobook reader under Robolectric: it sets up a downloaded fixture audiobook, opens
 * it from the bookshelf, and then works the player's buttons and bottom sheets. The checks read
 * the player state from the navigator's playback flow and from the on-screen texts. The main
 * looper is idled after every tap so that posted work finishes. Finally, the sleep timer is proven
 * by advancing the looper's clock past its end.
 */
package org.readium.r2.testapp.reader

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import com.soldelia.reader.TestShop
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.navigator.media2.MediaNavigator.Playback.State
import org.readium.r2.testapp.MediaService
import org.readium.r2.testapp.R
import org.readium.r2.testapp.SleepTimerActiveBottomSheet
import org.readium.r2.testapp.soldelia.PlaybackSpeedBottomSheet
import org.readium.r2.testapp.soldelia.SleepTimerBottomSheet
import org.readium.r2.testapp.soldelia.SleepTimerCustomBottomSheet
import org.readium.r2.testapp.soldelia.models.BookState
import org.readium.r2.testapp.soldelia.skipNext
import org.readium.r2.testapp.soldelia.skipPrevious
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioReaderTest {
    init {
        // Runs at construction, before any activity is launched.
        TestShop.start()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = forgetBooks()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single() fails unless exactly one sheet of that type is open.
     */
    private inline fun <reified T : Fragment> AudioReaderFragment.sheet(): T =
        childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun View.tap() {
        // After the click, idle runs everything the click posted to the main thread.
        performClick()
        idle()
    }

    private fun Fragment.tap(id: Int) = requireView().findViewById<View>(id)!!.tap()

    @Test
    fun audiobookPlaysSkipsChaptersChangesSpeedAndSleeps() {
        downloaded(AUDIOBOOK, BookState.Format.AUDIO)
        val main = compose.startOnBookshelf(AUDIOBOOK_TITLE)
        // The media service is created directly here, before the reader opens.
        Robolectric.buildService(MediaService::class.java).create()
        val reader = compose.openFromShelf(main, AUDIOBOOK_TITLE)
        val player = reader.get().supportFragmentManager.fragments.single() as AudioReaderFragment
        val ui = player.binding
        val navigator = player.navigator
        // Returns the chapter title plus whether previous and next are enabled. The first chapter
        // disables previous, and the last disables next.
        fun chapter() = listOf(ui.chapterTitle.text.toString(), ui.skipPrevious.isEnabled, ui.skipNext.isEnabled)

        ui.playPause.tap()
        assertEquals(State.Playing, navigator.playback.value.state)
        ui.playPause.tap()
        assertEquals(State.Paused, navigator.playback.value.state)

        assertEquals(listOf("Avsnitt 1", false, true), chapter())
        // Called on the navigator because the disabled button can't be tapped.
        runBlocking { navigator.skipPrevious() } // at the first chapter: stays there
        ui.skipNext.tap()
        assertEquals(listOf("Avsnitt 2", true, true), chapter())
        ui.skipNext.tap()
        assertEquals(listOf("Avsnitt 3", true, false), chapter())
        runBlocking { navigator.skipNext() } // at the last chapter: stays there
        // Idled explicitly because the direct call doesn't run the main looper.
        idle()
        assertEquals(listOf("Avsnitt 3", true, false), chapter())
        ui.skipPrevious.tap()
        assertEquals(listOf("Avsnitt 2", true, true), chapter())

        ui.playbackSpeed.tap()
        player.sheet<PlaybackSpeedBottomSheet>().tap(R.id.playbackSpeed150Percent)
        // The 150 percent option sets the playback rate to 1.5.
        assertEquals(1.5, navigator.playback.value.rate, 0.0)

        ui.sleepTimer.tap()
        player.sheet<SleepTimerBottomSheet>().tap(R.id.sleepTimer10Minutes)
        assertEquals("10 min kvar", ui.sleepTimeLeft.text.toString())
        ui.sleepTimer.tap()
        val active = player.sheet<SleepTimerActiveBottomSheet>()
        // The active-timer sheet shows the same remaining minutes as the player.
        assertEquals("10 min kvar", active.requireView().findViewById<TextView>(R.id.currentTimeLeftMinutes)!!.text.toString())
        active.tap(R.id.increase5Minutes)
        assertEquals("15 min kvar", ui.sleepTimeLeft.text.toString())
        active.tap(R.id.stopTimer)
        assertEquals("", ui.sleepTimeLeft.text.toString())
        // Stopping clears the remaining time and closes every bottom sheet.
        assertEquals(emptyList<Fragment>(), player.childFragmentManager.fragments)

        ui.sleepTimer.tap()
        player.sheet<SleepTimerBottomSheet>().tap(R.id.sleepTimerCustom)
        player.sheet<SleepTimerCustomBottomSheet>().run {
            // The custom timer length is entered in minutes.
            requireView().findViewById<EditText>(R.id.custom_sleeptime_text)!!.setText("2")
            tap(R.id.custom_sleeptime_confirm)
        }
        assertEquals("2 min kvar", ui.sleepTimeLeft.text.toString())
        ui.playPause.tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        // After 90 seconds of a 2-minute timer, playback still runs.
        assertEquals(State.Playing, navigator.playback.value.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        // At 130 seconds the timer has expired: playback is paused and the countdown text is
        // empty.
        assertEquals(listOf(State.Paused, ""), listOf(navigator.playback.value.state, ui.sleepTimeLeft.text.toString()))
        leave(main, reader)
    }
}
