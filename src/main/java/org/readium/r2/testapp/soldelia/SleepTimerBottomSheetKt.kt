package org.readium.r2.testapp.soldelia

import androidx.core.os.bundleOf

fun SleepTimerBottomSheet.Companion.newInstance(currentTimeLeftSec: Int): SleepTimerBottomSheet {
    val sleepTimerBottomSheet = SleepTimerBottomSheet()

    val args = bundleOf(
        "KEY_SLEEP_TIMEOUT" to currentTimeLeftSec
    )

    sleepTimerBottomSheet.arguments = args
    return sleepTimerBottomSheet
}
