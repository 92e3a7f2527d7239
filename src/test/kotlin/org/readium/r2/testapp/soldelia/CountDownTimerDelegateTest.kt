/*
 * Runs the Default count-down timer in runTest's virtual time and counts its end events. The
 * checks cover counting down, extending by five minutes, emitting one end event, the no-op when
 * adding after the end, and stopping without an end event.
 */
package org.readium.r2.testapp.soldelia

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class CountDownTimerDelegateTest {

    @Test
    fun timerCountsDownGrowsByFiveMinutesAndEndsOnceUnlessStopped() = runTest {
        // Using backgroundScope means the timer's coroutines are cancelled when the test ends.
        val timer = CountDownTimerDelegate.Default(backgroundScope)
        var ends = 0
        backgroundScope.launch { timer.timerEnded.collect { ends++ } }
        // The collector has to be running before the timer can emit.
        runCurrent()

        timer.start(2.minutes)
        advanceTimeBy(60.seconds)
        runCurrent()
        assertEquals(1.minutes, timer.timeLeft.value)
        timer.addFiveMinutes()
        // At 1 minute left, adding five minutes gives 6, and 6 more minutes reach zero with a
        // single end event.
        assertEquals(6.minutes, timer.timeLeft.value)
        advanceTimeBy(6.minutes)
        runCurrent()
        assertEquals(Duration.ZERO to 1, timer.timeLeft.value to ends)

        // Once the timer has ended, adding time leaves it at zero.
        timer.addFiveMinutes()
        assertEquals(Duration.ZERO, timer.timeLeft.value)

        timer.start(1.minutes)
        advanceTimeBy(30.seconds)
        timer.stop()
        advanceTimeBy(2.minutes)
        // Stopping at 30 s left gives zero time left and no second end event.
        assertEquals(Duration.ZERO to 1, timer.timeLeft.value to ends)
    }
}
