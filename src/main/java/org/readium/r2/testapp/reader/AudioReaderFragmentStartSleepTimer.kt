/*
 * Suspending block that starts the model's sleep timer, turning the minute count given at
 * construction into a Duration; its scope argument is unused.
 */
package org.readium.r2.testapp.reader

import kotlinx.coroutines.CoroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AudioReaderFragmentStartSleepTimer(
    private val fragment: AudioReaderFragment,
    private val sleepTimeoutMinutes: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.model.startSleepTimer(sleepTimeoutMinutes.toDuration(DurationUnit.MINUTES))
    }
}
