/*
 * Suspending block that applies the speed given at construction as the navigator's playback rate,
 * ignoring its CoroutineScope argument.
 */
package org.readium.r2.testapp.reader

import kotlinx.coroutines.CoroutineScope

internal class AudioReaderFragmentSetPlaybackSpeed(
    private val fragment: AudioReaderFragment,
    private val speed: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.navigator.setPlaybackRate(speed)
    }
}
