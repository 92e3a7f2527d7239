/*
 * Refreshes the chapter title and both skip buttons when a locator's href differs from the last
 * one handled. The shared AtomicReference keeps that href between calls, so later locators within
 * the same resource cause no UI work.
 */
package org.readium.r2.testapp.reader

import java.util.concurrent.atomic.AtomicReference
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.soldelia.extractChapterTitle
import org.readium.r2.testapp.soldelia.hasNextChapter
import org.readium.r2.testapp.soldelia.hasPreviousChapter

/**
 * Updates the chapter title and the skip buttons whenever the current resource changes.
 */
internal class AudioReaderFragmentSkipButtonStateUpdater(
    private val lastHref: AtomicReference<String?>,
    private val fragment: AudioReaderFragment
) : suspend (Locator) -> Unit {

    override suspend fun invoke(locator: Locator) {
        if (locator.href != lastHref.get()) {
            fragment.binding.chapterTitle.setText(locator.href.extractChapterTitle())
            fragment.binding.skipNext.run {
                val nextAvailable = fragment.navigator.hasNextChapter()
                // Dimmed to 30% opacity and disabled when no chapter is available in that
                // direction.
                alpha = if (nextAvailable) 1.0f else 0.3f
                isEnabled = nextAvailable
            }
            fragment.binding.skipPrevious.run {
                val prevAvailable = fragment.navigator.hasPreviousChapter()
                alpha = if (prevAvailable) 1.0f else 0.3f
                isEnabled = prevAvailable
            }
            // Stored only after the UI update, so the next locator with this href skips the whole
            // block.
            lastHref.set(locator.href)
        }
    }
}
