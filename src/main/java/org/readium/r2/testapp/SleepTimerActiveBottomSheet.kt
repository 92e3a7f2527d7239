/*
 * Binds the running sleep timer to a bottom sheet. The buttons add five minutes, or stop the timer
 * and close the sheet. A collector tied to the view shows the whole minutes left and dismisses the
 * sheet once the time reaches zero.
 */
package org.readium.r2.testapp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.launch
import org.readium.r2.testapp.databinding.FragmentSleepTimerActiveBinding
import org.readium.r2.testapp.soldelia.CountDownTimerDelegate

/** The running sleep timer: its time left, five more minutes, stop. */
@AndroidEntryPoint
class SleepTimerActiveBottomSheet : Hilt_SleepTimerActiveBottomSheet(R.layout.fragment_sleep_timer_active) {

    @Inject
    lateinit var countDownTimerDelegate: CountDownTimerDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSleepTimerActiveBinding.bind(view)
        binding.increase5Minutes.setOnClickListener { countDownTimerDelegate.addFiveMinutes() }
        binding.stopTimer.setOnClickListener {
            countDownTimerDelegate.stop()
            dismiss()
        }
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            countDownTimerDelegate.timeLeft.collect { timeLeft ->
                if (timeLeft <= Duration.ZERO) {
                    dismissAllowingStateLoss()
                } else {
                    // inWholeMinutes rounds down, so 4 minutes 59 seconds shows as 4.
                    binding.currentTimeLeftMinutes.text = getString(R.string.sleep_timer_time_left, timeLeft.inWholeMinutes)
                }
            }
        }
    }
}
