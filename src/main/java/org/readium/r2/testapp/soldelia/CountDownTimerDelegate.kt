/*
 * The default counts down on its scope in steps of at most one second, publishing the time left
 * and emitting one end signal when it reaches zero. Starting again cancels the running countdown,
 * and stop cancels it without signalling the end.
 */
package org.readium.r2.testapp.soldelia

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Sleep timer: counts down the time left and reports when it runs out.
 */
interface CountDownTimerDelegate {
    val timeLeft: StateFlow<Duration>
    val timerEnded: SharedFlow<Unit>

    fun start(duration: Duration)
    fun addFiveMinutes()
    fun stop()

    class Default(
        private val coroutineScope: CoroutineScope = MainScope()
    ) : CountDownTimerDelegate {

        private val _timeLeft = MutableStateFlow(Duration.ZERO)
        override val timeLeft: StateFlow<Duration> = _timeLeft.asStateFlow()

        // One slot of extra buffer lets emit return without waiting for collectors; with no
        // subscriber the signal is dropped.
        private val _timerEnded = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        override val timerEnded: SharedFlow<Unit> = _timerEnded.asSharedFlow()

        // The running countdown, or null before the first start.
        private var countDown: Job? = null

        override fun start(duration: Duration) {
            countDown?.cancel()
            // A zero or negative duration skips the loop and emits the end signal at once.
            _timeLeft.value = duration
            countDown = coroutineScope.launch {
                // The value is read again on each pass, so added minutes extend the loop. Example:
                // 2.5 s waits 1 s, then 1 s, then 0.5 s, and ends.
                while (_timeLeft.value > Duration.ZERO) {
                    val step = minOf(TICK, _timeLeft.value)
                    delay(step)
                    // coerceAtLeast keeps the published time from dropping below zero.
                    _timeLeft.value = (_timeLeft.value - step).coerceAtLeast(Duration.ZERO)
                }
                _timerEnded.emit(Unit)
            }
        }

        override fun addFiveMinutes() {
            // Only extends a countdown that is still running; after it has ended or been stopped,
            // the call does nothing.
            if (countDown?.isActive == true) {
                _timeLeft.value += 5.minutes
            }
        }

        override fun stop() {
            // Cancelling stops the loop before it can emit timerEnded, so stopping does not pause
            // playback in MediaService.
            countDown?.cancel()
            _timeLeft.value = Duration.ZERO
        }

        private companion object {
            val TICK = 1.seconds
        }
    }
}
