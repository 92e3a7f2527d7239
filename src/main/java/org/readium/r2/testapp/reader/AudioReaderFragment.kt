/*
 * Drives a MediaNavigator taken from the activity's ReaderViewModel. onCreate starts MediaService
 * with that navigator and registers result listeners for the speed and sleep timer sheets.
 * onViewCreated binds the views, turns button clicks into flows, and collects playback, locator
 * and sleep-time updates to refresh the controls. Each playback change reaches onPlaybackChanged,
 * which maps position and duration onto the timeline.
 */
package org.readium.r2.testapp.reader

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.readium.navigator.media2.MediaNavigator
import org.readium.r2.testapp.MediaService
import org.readium.r2.testapp.R
import org.readium.r2.testapp.SleepTimerActiveBottomSheet
import org.readium.r2.testapp.databinding.FragmentAudiobookBinding
import org.readium.r2.testapp.soldelia.PlaybackSpeedBottomSheet
import org.readium.r2.testapp.soldelia.SleepTimerBottomSheet
import org.readium.r2.testapp.soldelia.SleepTimerCustomBottomSheet
import org.readium.r2.testapp.soldelia.newInstance
import org.readium.r2.testapp.soldelia.skipNext
import org.readium.r2.testapp.soldelia.skipPrevious

/** The audiobook player. */
class AudioReaderFragment : Fragment(R.layout.fragment_audiobook) {

    val model: ReaderViewModel by activityViewModels()

    lateinit var binding: FragmentAudiobookBinding

    lateinit var navigator: MediaNavigator

    /**
     * The cast assumes the activity opened a media publication, and any other init data makes it
     * throw ClassCastException.
     */
    private val initData: MediaReaderInitData
        get() = model.readerInitData as MediaReaderInitData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = initData.navigator
        // The service is started with the application context, so the context it receives is not
        // bound to this fragment.
        MediaService.start(requireContext().applicationContext, initData.bookId, navigator)
        // These listeners are registered in onCreate with this fragment as owner. Results from the
        // child sheets therefore arrive once the fragment is started, even across view recreation.
        initSpeedResultListener()
        initSleepTimerResultListener()
        initCustomSleepTimeResultListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAudiobookBinding.bind(view)
        binding.playerTitle.text = initData.title
        binding.playerAuthor.text = initData.authors
        Glide.with(this).load(initData.imageUrl).into(binding.coverView)

        // The click flows use the view lifecycle scope, so they end when the view is destroyed and
        // are set up again for the next view.
        val scope = viewLifecycleOwner.lifecycleScope
        binding.playPause.clicks().onEach {
            if (navigator.playback.value.state == MediaNavigator.Playback.State.Playing) navigator.pause() else navigator.play()
        }.launchIn(scope)
        binding.skipNext.clicks().onEach { navigator.skipNext() }.launchIn(scope)
        binding.skipPrevious.clicks().onEach { navigator.skipPrevious() }.launchIn(scope)
        binding.playbackSpeed.clicks().onEach {
            PlaybackSpeedBottomSheet.newInstance(navigator.playback.value.rate).show(childFragmentManager, PLAYBACK_SPEED_TAG)
        }.launchIn(scope)
        binding.sleepTimer.clicks().onEach { showSleepTimer() }.launchIn(scope)
        binding.btnClose.clicks().onEach { requireActivity().finish() }.launchIn(scope)

        initSkipButtonStateHandling()
        scope.launch {
            // Both collectors run only while the view is at least STARTED and restart each time it
            // returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    val onTimeLeft = AudioReaderFragmentSleepTimeLeftUpdater(this@AudioReaderFragment)
                    model.sleepTimeLeft.collect { onTimeLeft(it) }
                }
                launch {
                    val onPlayback = AudioReaderFragmentPlaybackListener(this@AudioReaderFragment)
                    navigator.playback.collect { onPlayback(it) }
                }
            }
        }
    }

    fun onPlaybackChanged(playback: MediaNavigator.Playback) {
        binding.playPause.setImageResource(
            if (playback.state == MediaNavigator.Playback.State.Playing) android.R.drawable.ic_media_pause
            else android.R.drawable.ic_media_play
        )
        val duration = playback.resource.duration ?: Duration.ZERO
        // For a 3930-second resource, max becomes 3930 and the duration label shows 65:30. An
        // unknown duration falls back to zero.
        binding.timelineBar.max = duration.inWholeSeconds.toInt()
        binding.timelineBar.progress = playback.resource.position.inWholeSeconds.toInt()
        binding.timelinePosition.text = playback.resource.position.formatTime()
        binding.timelineDuration.text = duration.formatTime()
    }

    private fun showSleepTimer() {
        val timeLeft = model.sleepTimeLeft.value
        // A running timer opens the sheet for the active timer. Otherwise the picker opens with 0
        // passed to newInstance.
        if (timeLeft > Duration.ZERO) {
            SleepTimerActiveBottomSheet().show(childFragmentManager, SLEEP_TIMER_ACTIVE_TAG)
        } else {
            SleepTimerBottomSheet.newInstance(0).show(childFragmentManager, SLEEP_TIMER_TAG)
        }
    }

    private fun initSkipButtonStateHandling() {
        // Each call builds a new updater with its own AtomicReference, starting at null. This
        // collection is not paused on stop and runs until the view lifecycle scope ends.
        val onLocator = AudioReaderFragmentSkipButtonStateUpdater(AtomicReference<String?>(null), this)
        viewLifecycleOwner.lifecycleScope.launch { navigator.currentLocator.collect { onLocator(it) } }
    }

    private fun initSpeedResultListener() {
        childFragmentManager.setFragmentResultListener(PlaybackSpeedBottomSheet.PLAYBACK_SPEED_REQUEST_ID, this) { _, result ->
            val speed = result.getDouble(PlaybackSpeedBottomSheet.KEY_PLAYBACK_SPEED)
            lifecycleScope.launch(block = AudioReaderFragmentSetPlaybackSpeed(this, speed))
        }
    }

    private fun initSleepTimerResultListener() {
        childFragmentManager.setFragmentResultListener(SleepTimerBottomSheet.SLEEP_TIMER_REQUEST_ID, this) { _, result ->
            val minutes = result.getInt(SleepTimerBottomSheet.KEY_SLEEP_TIMEOUT_MINUTES)
            // Int.MAX_VALUE from the picker opens the custom-time sheet. Zero, negative or missing
            // minutes start nothing, because getInt returns 0 when the key is absent.
            when {
                minutes == Int.MAX_VALUE -> SleepTimerCustomBottomSheet().show(childFragmentManager, SLEEP_TIMER_CUSTOM_TAG)
                minutes > 0 -> lifecycleScope.launch(block = AudioReaderFragmentStartSleepTimer(this, minutes))
            }
        }
    }

    private fun initCustomSleepTimeResultListener() {
        childFragmentManager.setFragmentResultListener(SleepTimerCustomBottomSheet.CUSTOM_SLEEP_TIME_REQUEST_ID, this) { _, result ->
            val minutes = result.getInt(SleepTimerCustomBottomSheet.KEY_CUSTOM_SLEEP_TIME_MINUTES)
            // Custom minutes go straight to the timer, without the positive check applied to the
            // picker result.
            lifecycleScope.launch(block = AudioReaderFragmentStartSleepTimer(this, minutes))
        }
    }

    /**
     * callbackFlow runs the given block as the producer each time the flow is collected.
     */
    private fun View.clicks(): Flow<View> = callbackFlow(AudioReaderFragmentViewClicks(this))

    private fun Duration.formatTime(): String =
        toComponents { minutes, seconds, _ -> "%02d:%02d".format(minutes, seconds) }

    private companion object {
        /**
         * These tags name the sheets shown in childFragmentManager.
         */
        const val PLAYBACK_SPEED_TAG = "playbackSpeed"
        const val SLEEP_TIMER_TAG = "sleepTimer"
        const val SLEEP_TIMER_CUSTOM_TAG = "sleepTimerCustom"
        const val SLEEP_TIMER_ACTIVE_TAG = "sleepTimerActive"
    }
}
