/*
 * Shows a bottom sheet where the user types a number of minutes; on confirm, a positive count is
 * posted as a fragment result under CUSTOM_SLEEP_TIME_REQUEST_ID and the sheet closes.
 */
package org.readium.r2.testapp.soldelia

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSleepTimerCustomBinding

/** Asks for a sleep timer of any number of minutes. */
class SleepTimerCustomBottomSheet : BottomSheetDialogFragment(R.layout.fragment_sleep_timer_custom) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSleepTimerCustomBinding.bind(view)
        binding.customSleeptimeConfirm.setOnClickListener {
            // Text that is not a whole number, or is beyond Int range, becomes 0; padding such as
            // " 15 " is trimmed to 15.
            val minutes = binding.customSleeptimeText.text?.toString()?.trim()?.toIntOrNull() ?: 0
            // Zero or negative input keeps the sheet open and sends no result.
            if (minutes > 0) {
                setFragmentResult(CUSTOM_SLEEP_TIME_REQUEST_ID, bundleOf(KEY_CUSTOM_SLEEP_TIME_MINUTES to minutes))
                dismiss()
            }
        }
    }

    companion object {
        const val KEY_CUSTOM_SLEEP_TIME_MINUTES = "KEY_CUSTOM_SLEEP_TIME_MINUTES"
        const val CUSTOM_SLEEP_TIME_REQUEST_ID = "CUSTOM_SLEEP_TIME_REQUEST_ID"
    }
}
