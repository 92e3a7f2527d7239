package org.readium.r2.testapp.reader

import kotlin.time.Duration
import org.readium.r2.testapp.R

/**
 * Shows the remaining sleep time in minutes, or nothing when no timer is running.
 */
internal class AudioReaderFragmentSleepTimeLeftUpdater(
    private val fragment: AudioReaderFragment
) : suspend (Duration) -> Unit {

    override suspend fun invoke(timeLeft: Duration) {
        // Zero or less means no timer. Minutes are truncated: 90 seconds shows 1, and 59 seconds
        // still running shows 0.
        fragment.binding.sleepTimeLeft.setText(
            if (timeLeft > Duration.ZERO)
                fragment.getString(R.string.sleep_timer_time_left, timeLeft.inWholeMinutes)
            else
                ""
        )
    }
}
