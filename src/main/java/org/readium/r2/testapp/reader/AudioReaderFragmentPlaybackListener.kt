/*
 * Adapts the fragment's playback handler into a suspending function value, passing each
 * MediaNavigator.Playback to onPlaybackChanged.
 */
package org.readium.r2.testapp.reader

import org.readium.navigator.media2.MediaNavigator

internal class AudioReaderFragmentPlaybackListener(
    private val fragment: AudioReaderFragment
) : suspend (MediaNavigator.Playback) -> Unit {

    override suspend fun invoke(playback: MediaNavigator.Playback) {
        fragment.onPlaybackChanged(playback)
    }
}
