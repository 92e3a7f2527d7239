/*
 * Shows a bottom sheet of fixed sleep-timer choices and sends the chosen number of minutes back
 * through the fragment result API. The sheet is built with the newInstance extension, which puts
 * the current minutes left into its arguments. onViewCreated binds the layout and gives one shared
 * click listener to all eight option views. A click turns the view id into minutes, publishes them
 * under SLEEP_TIMER_REQUEST_ID and then closes the sheet.
 */
package org.readium.r2.testapp.soldelia

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSleepTimerBinding

class SleepTimerBottomSheet : BottomSheetDialogFragment(R.layout.fragment_sleep_timer) {
    companion object {
        /**
         * The same key names the minutes in both the argument bundle and the result bundle.
         */
        const val KEY_SLEEP_TIMEOUT_MINUTES = "KEY_SLEEP_TIMEOUT"
        /**
         * A caller must listen for fragment results under this key to get the bundle built in
         * onResult.
         */
        const val SLEEP_TIMER_REQUEST_ID = "SLEEP_TIMER_REQUEST_ID"
    }

    /**
     * Only valid once onViewCreated has run, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentSleepTimerBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSleepTimerBinding.bind(view)

        requireArguments().getInt(KEY_SLEEP_TIMEOUT_MINUTES)

        // One listener serves every option, so adding an option means adding both a branch here
        // and a setOnClickListener call below.
        val listener = View.OnClickListener {
            val elapsedTimeMinutes: Int =
                when (it.id) {
                    R.id.sleepTimer5Minutes -> 5
                    R.id.sleepTimer10Minutes -> 10
                    R.id.sleepTimer15Minutes -> 15
                    R.id.sleepTimer20Minutes -> 20
                    R.id.sleepTimer30Minutes -> 30
                    R.id.sleepTimer45Minutes -> 45
                    R.id.sleepTimer60Minutes -> 60
                    // The custom option sends Int.MAX_VALUE instead of a real minute count, so
                    // receivers must treat it apart from the timed choices.
                    R.id.sleepTimerCustom -> Int.MAX_VALUE
                    else -> -1
                }
            // The result is set before dismiss, so it is delivered even though the sheet then
            // closes.
            onResult(elapsedTimeMinutes)
            dismiss()
        }

        binding.sleepTimer5Minutes.setOnClickListener(listener)
        binding.sleepTimer10Minutes.setOnClickListener(listener)
        binding.sleepTimer15Minutes.setOnClickListener(listener)
        binding.sleepTimer20Minutes.setOnClickListener(listener)
        binding.sleepTimer30Minutes.setOnClickListener(listener)
        binding.sleepTimer45Minutes.setOnClickListener(listener)
        binding.sleepTimer60Minutes.setOnClickListener(listener)
        binding.sleepTimerCustom.setOnClickListener(listener)
    }

    private fun onResult(sleepTimeoutMinutes: Int) {
        setFragmentResult(
            SLEEP_TIMER_REQUEST_ID, bundleOf(
                KEY_SLEEP_TIMEOUT_MINUTES to sleepTimeoutMinutes
            )
        )
    }

    private fun getIndicatorColor(): Int {
        return ResourcesCompat.getColor(resources, R.color.soldelia_light_orange, null)
    }
}

/**
 * For example, newInstance(12) stores 12 under KEY_SLEEP_TIMEOUT_MINUTES for requireArguments to
 * read.
 */
fun SleepTimerBottomSheet.Companion.newInstance(currentTimeLeftMinutes: Int): SleepTimerBottomSheet {
    val sleepTimerBottomSheet = SleepTimerBottomSheet()

    sleepTimerBottomSheet.arguments = bundleOf(
        KEY_SLEEP_TIMEOUT_MINUTES to currentTimeLeftMinutes
    )

    return sleepTimerBottomSheet
}
