package org.readium.r2.testapp.reader

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends every click on [view] into the producer, and removes the listener once the channel closes.
 */
internal class AudioReaderFragmentViewClicks(
    private val view: View
) : suspend (ProducerScope<View>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<View>) {
        // trySend drops a click rather than suspending when the channel cannot take it.
        view.setOnClickListener { scope.trySend(it) }
        // Keeps the producer open until the collector cancels, then detaches the listener.
        scope.awaitClose { view.setOnClickListener(null) }
    }
}
