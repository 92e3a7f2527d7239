/*
 * Shows a bottom sheet of fixed playback-speed buttons and highlights the button matching the
 * speed passed in, after rounding it to one decimal. The sheet reads that speed from arguments, so
 * it is meant to be built with newInstance. A click posts the chosen speed as a fragment result
 * under PLAYBACK_SPEED_REQUEST_ID, keyed by KEY_PLAYBACK_SPEED, then dismisses the sheet; the host
 * applies it by listening for that request key.
 */
package org.readium.r2.testapp.soldelia

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.RoundingMode
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentPlaybackSpeedBinding
import timber.log.Timber

class PlaybackSpeedBottomSheet : BottomSheetDialogFragment(R.layout.fragment_playback_speed) {

    private lateinit var binding: FragmentPlaybackSpeedBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPlaybackSpeedBinding.bind(view)

        // requireArguments throws if no bundle was set; getDouble returns 0.0 for a missing key,
        // which highlights the 100% button.
        val args = requireArguments()
        val currentSpeed = args.getDouble(KEY_PLAYBACK_SPEED)

        // Indicate the currently selected speed
        indicateCurrentSpeed(binding, currentSpeed)

        // Maps the clicked button to its playback speed; unknown ids fall back to normal speed
        val onClickListener = View.OnClickListener {
            val speed = when (it.id) {
                R.id.playbackSpeed70Percent -> 0.7
                R.id.playbackSpeed80Percent -> 0.8
                R.id.playbackSpeed90Percent -> 0.9
                R.id.playbackSpeed100Percent -> 1.0
                R.id.playbackSpeed110Percent -> 1.1
                R.id.playbackSpeed120Percent -> 1.2
                R.id.playbackSpeed150Percent -> 1.5
                else -> 1.0
            }

            onResult(speed)
            dismiss()
        }

        binding.playbackSpeed70Percent.setOnClickListener(onClickListener)
        binding.playbackSpeed80Percent.setOnClickListener(onClickListener)
        binding.playbackSpeed90Percent.setOnClickListener(onClickListener)
        binding.playbackSpeed100Percent.setOnClickListener(onClickListener)
        binding.playbackSpeed110Percent.setOnClickListener(onClickListener)
        binding.playbackSpeed120Percent.setOnClickListener(onClickListener)
        binding.playbackSpeed150Percent.setOnClickListener(onClickListener)

        // Auto peek height plus expanding on show opens the sheet fully rather than at a partial
        // peek.
        val bottomSheet = dialog as BottomSheetDialog
        bottomSheet.behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        bottomSheet.setOnShowListener { bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    /**
     * Delivered to a listener registered for this request key on the parent fragment manager.
     */
    private fun onResult(newSpeed: Double) {
        setFragmentResult(PLAYBACK_SPEED_REQUEST_ID, bundleOf(KEY_PLAYBACK_SPEED to newSpeed))
    }

    private fun indicateCurrentSpeed(binding: FragmentPlaybackSpeedBinding, currentSpeed: Double) {

        // Rounding absorbs floating-point drift: 1.0999999 becomes 1.1 and matches the 110%
        // branch; 1.25 rounds half-even to 1.2.
        val roundedSpeed = currentSpeed.toBigDecimal().setScale(1, RoundingMode.HALF_EVEN).toDouble()

        Timber.d("indicateCurrentSpeed() returned roundedSpeed = $roundedSpeed")

        // Speeds with no button, such as 1.3 or 2.0, fall to the else branch and highlight 100%.
        when (roundedSpeed) {
            0.7 -> binding.playbackSpeed70Percent.setIndicatorColors()
            0.8 -> binding.playbackSpeed80Percent.setIndicatorColors()
            0.9 -> binding.playbackSpeed90Percent.setIndicatorColors()
            1.1 -> binding.playbackSpeed110Percent.setIndicatorColors()
            1.2 -> binding.playbackSpeed120Percent.setIndicatorColors()
            1.5 -> binding.playbackSpeed150Percent.setIndicatorColors()
            else -> binding.playbackSpeed100Percent.setIndicatorColors()
        }
    }

    private fun Button.setIndicatorColors() {
        setBackgroundColor(indicatorBgColor)
        setTextColor(indicatorTextColor)
    }

    /**
     * Resolved on each access, so it needs the fragment to be attached.
     */
    private val indicatorBgColor: Int
        get() = ResourcesCompat.getColor(resources, R.color.soldelia_orange, null)

    private val indicatorTextColor: Int
        get() = ResourcesCompat.getColor(resources, R.color.soldelia_white, null)

    companion object {
        const val KEY_PLAYBACK_SPEED = "KEY_PLAYBACK_SPEED"
        const val PLAYBACK_SPEED_REQUEST_ID = "PLAYBACK_SPEED_REQUEST_ID"
    }
}

/**
 * Stores the current speed in the arguments bundle that onViewCreated requires.
 */
fun PlaybackSpeedBottomSheet.Companion.newInstance(currentSpeed: Double): PlaybackSpeedBottomSheet {
    val sheet = PlaybackSpeedBottomSheet()
    sheet.arguments = bundleOf(PlaybackSpeedBottomSheet.KEY_PLAYBACK_SPEED to currentSpeed)
    return sheet
}
