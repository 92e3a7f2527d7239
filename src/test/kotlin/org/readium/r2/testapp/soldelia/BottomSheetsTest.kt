/*
 * Checks that each button on the playback-speed and sleep-timer sheets closes its sheet and posts
 * that button's value as a fragment result. results hosts the sheets in a bare FragmentActivity
 * that listens on the sheet's request key. It shows a fresh sheet for each button, clicks the
 * button, and collects the values in click order.
 */
package org.readium.r2.testapp.soldelia

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomSheetsTest {

    /** Shows a new sheet for each button, clicks it and collects the fragment results. */
    @Suppress("DEPRECATION")
    private fun results(requestKey: String, key: String, buttons: List<Int>, sheet: () -> DialogFragment): List<Any?> {
        // The activity is set up to resumed, because the lifecycle-bound result listener only
        // receives results while its owner is started.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Any?>()
        // The untyped, deprecated bundle.get collects Doubles and Ints alike.
        activity.supportFragmentManager.setFragmentResultListener(requestKey, activity) { _, bundle -> results += bundle.get(key) }
        // A new sheet is needed for every button because each click closes the sheet.
        buttons.forEach { id ->
            val shown = sheet().apply { show(activity.supportFragmentManager, null) }
            // show commits asynchronously, so the looper must run the transaction before
            // requireView can find the view.
            shadowOf(Looper.getMainLooper()).idle()
            shown.requireView().findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // An empty fragment list shows that the click also dismissed the sheet.
            assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments)
        }
        return results
    }

    @Test
    fun playbackSpeedAndSleepTimerSheetsGiveTheValueOfTheClickedButton() {
        val speeds = results(
            PlaybackSpeedBottomSheet.PLAYBACK_SPEED_REQUEST_ID, PlaybackSpeedBottomSheet.KEY_PLAYBACK_SPEED,
            listOf(R.id.playbackSpeed70Percent, R.id.playbackSpeed80Percent, R.id.playbackSpeed90Percent, R.id.playbackSpeed100Percent,
                R.id.playbackSpeed110Percent, R.id.playbackSpeed120Percent, R.id.playbackSpeed150Percent)
        ) { PlaybackSpeedBottomSheet.newInstance(1.2) }
        // Speeds are given as Double fractions, so 70% is 0.7.
        assertEquals(listOf(0.7, 0.8, 0.9, 1.0, 1.1, 1.2, 1.5), speeds)

        val minutes = results(
            SleepTimerBottomSheet.SLEEP_TIMER_REQUEST_ID, SleepTimerBottomSheet.KEY_SLEEP_TIMEOUT_MINUTES,
            listOf(R.id.sleepTimer5Minutes, R.id.sleepTimer10Minutes, R.id.sleepTimer15Minutes, R.id.sleepTimer20Minutes,
                R.id.sleepTimer30Minutes, R.id.sleepTimer45Minutes, R.id.sleepTimer60Minutes, R.id.sleepTimerCustom)
        ) { SleepTimerBottomSheet.newInstance(0) }
        // The custom button gives Int.MAX_VALUE rather than a number of minutes.
        assertEquals(listOf(5, 10, 15, 20, 30, 45, 60, Int.MAX_VALUE), minutes)
    }
}
