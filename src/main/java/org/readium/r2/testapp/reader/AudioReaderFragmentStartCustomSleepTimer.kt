package org.readium.r2.testapp.reader

import kotlinx.coroutines.CoroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AudioReaderFragmentStartCustomSleepTimer(
    private val fragment: AudioReaderFragment,
    private val customSleepTimeMinutes: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.model.startSleepTimer(customSleepTimeMinutes.toDuration(DurationUnit.MINUTES))
    }
}
