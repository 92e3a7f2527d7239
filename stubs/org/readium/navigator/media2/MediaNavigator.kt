// Stand-in for Readium's media2 MediaNavigator (navigator-media2 is not served): a player without sound.
// Time moves while playing: the position advances by the rate and a track's end moves on to the next one.
package org.readium.navigator.media2

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.indexOfFirstWithHref

class MediaNavigator(
    val publication: Publication,
    initialLocator: Locator?,
    private val scope: CoroutineScope = MainScope()
) {
    data class Playback(val state: State, val rate: Double, val resource: Resource) {
        enum class State { Playing, Paused, Ended }

        data class Resource(val index: Int, val link: Link, val position: Duration, val duration: Duration?)
    }

    private val readingOrder: List<Link> = publication.readingOrder
    private val durations: List<Double> = readingOrder.map { it.duration ?: 0.0 }
    private val _playback: MutableStateFlow<Playback>
    private val _currentLocator: MutableStateFlow<Locator>
    private var ticker: Job? = null

    val playback: StateFlow<Playback>
    val currentLocator: StateFlow<Locator>

    init {
        val index = initialLocator?.let { readingOrder.indexOfFirstWithHref(it.href) } ?: 0
        val position = initialLocator?.locations?.fragments
            ?.firstOrNull { it.startsWith("t=") }?.removePrefix("t=")?.toDoubleOrNull()?.seconds
            ?: Duration.ZERO
        val start = Playback(Playback.State.Paused, 1.0, resource(index, position))
        _playback = MutableStateFlow(start)
        _currentLocator = MutableStateFlow(locatorOf(start.resource))
        playback = _playback.asStateFlow()
        currentLocator = _currentLocator.asStateFlow()
    }

    fun play() {
        if (ticker?.isActive == true) return
        val current = _playback.value
        if (current.state == Playback.State.Ended) {
            update(current.copy(resource = resource(current.resource.index, Duration.ZERO)))
        }
        update(_playback.value.copy(state = Playback.State.Playing))
        // Position moves in one-second steps from this coroutine timer and nothing is played,
        // whereas Readium's navigator takes position from its media2 player.
        ticker = scope.launch {
            while (true) {
                delay(TICK)
                advance(TICK * _playback.value.rate)
            }
        }
    }

    fun pause() {
        ticker?.cancel()
        if (_playback.value.state == Playback.State.Playing) {
            update(_playback.value.copy(state = Playback.State.Paused))
        }
    }

    fun go(link: Link) {
        val index = readingOrder.indexOfFirstWithHref(link.href) ?: return
        val current = _playback.value
        val state = if (current.state == Playback.State.Ended) Playback.State.Paused else current.state
        update(current.copy(state = state, resource = resource(index, Duration.ZERO)))
    }

    fun setPlaybackRate(rate: Double) {
        update(_playback.value.copy(rate = rate))
    }

    fun close() {
        scope.cancel()
    }

    private fun advance(elapsed: Duration) {
        val current = _playback.value
        val resource = current.resource
        val position = resource.position + elapsed
        val duration = resource.duration
        when {
            duration == null || position < duration ->
                update(current.copy(resource = resource.copy(position = position)))
            resource.index + 1 < readingOrder.size ->
                update(current.copy(resource = resource(resource.index + 1, Duration.ZERO)))
            else -> {
                ticker?.cancel()
                update(current.copy(state = Playback.State.Ended, resource = resource.copy(position = duration)))
            }
        }
    }

    private fun update(playback: Playback) {
        _playback.value = playback
        _currentLocator.value = locatorOf(playback.resource)
    }

    private fun resource(index: Int, position: Duration): Playback.Resource {
        val link = readingOrder[index]
        return Playback.Resource(index, link, position, link.duration?.seconds)
    }

    private fun locatorOf(resource: Playback.Resource): Locator {
        val seconds = resource.position.toDouble(DurationUnit.SECONDS)
        val total = durations.sum()
        return Locator(
            href = resource.link.href,
            type = resource.link.type.orEmpty(),
            title = resource.link.title,
            locations = Locator.Locations(
                fragments = listOf("t=${resource.position.inWholeSeconds}"),
                progression = resource.duration?.let { seconds / it.toDouble(DurationUnit.SECONDS) },
                totalProgression = if (total > 0) (durations.take(resource.index).sum() + seconds) / total else null
            )
        )
    }

    private companion object {
        val TICK = 1.seconds
    }
}
