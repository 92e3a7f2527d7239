/*
 * Playback work follows MediaService.session: start stores a session and starts the service, and
 * stop clears the session only for the matching book id. In onCreate one collector reacts to each
 * session value. Null stops the service; otherwise two child jobs save the sampled position and
 * pause playback when the timer ends, until the next value replaces them. The session lives in the
 * companion, so it outlives any single service instance.
 */
package org.readium.r2.testapp

import android.content.Context
import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import org.readium.navigator.media2.MediaNavigator
import org.readium.r2.testapp.soldelia.BookRepository
import org.readium.r2.testapp.soldelia.CountDownTimerDelegate

/**
 * Keeps the open audiobook's playback going: saves its progression and pauses it when the sleep timer ends.
 */
@AndroidEntryPoint
class MediaService : Hilt_MediaService() {

    @Inject
    lateinit var bookRepository: BookRepository

    @Inject
    lateinit var countDownTimerDelegate: CountDownTimerDelegate

    /**
     * Main-thread scope owned by the service; cancelling it in onDestroy ends the collectors
     * below.
     */
    private val scope = MainScope()

    data class Session(val bookId: Long, val navigator: MediaNavigator)

    @OptIn(FlowPreview::class)
    override fun onCreate() {
        super.onCreate()
        scope.launch {
            // collectLatest cancels the previous book's jobs when a new session arrives, so only
            // the current navigator is observed.
            session.collectLatest { current ->
                if (current == null) {
                    // StateFlow replays its current value, so a service started after stop has
                    // cleared the session stops itself at once.
                    stopSelf()
                    return@collectLatest
                }
                // coroutineScope suspends until both children finish or are cancelled by the next
                // session value.
                coroutineScope {
                    launch {
                        // sample passes on at most the latest locator every three seconds, so
                        // progression is saved once per interval instead of on every position
                        // change.
                        current.navigator.currentLocator.sample(SAVE_INTERVAL).collect { locator ->
                            bookRepository.saveProgression(locator, current.bookId)
                        }
                    }
                    launch {
                        // Pauses this session's book each time the sleep timer ends.
                        countDownTimerDelegate.timerEnded.collect { current.navigator.pause() }
                    }
                }
            }
        }
    }

    /**
     * The service is only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private val SAVE_INTERVAL = 3.seconds

        /**
         * Kept in the companion, so one session is shared across the whole process.
         */
        private val _session = MutableStateFlow<Session?>(null)

        /** The audiobook being played, if any. */
        val session: StateFlow<Session?> = _session.asStateFlow()

        fun start(context: Context, bookId: Long, navigator: MediaNavigator) {
            // The session is set before the service starts, so the collector in onCreate sees it.
            // Calling start again replaces the previous book's session.
            _session.value = Session(bookId, navigator)
            context.startService(Intent(context, MediaService::class.java))
        }

        fun stop(bookId: Long) {
            // Clears the session only when the id matches, so stopping an older book does not end
            // a newer one's session; a cleared session makes the service stop itself.
            if (_session.value?.bookId == bookId) {
                _session.value = null
            }
        }
    }
}
