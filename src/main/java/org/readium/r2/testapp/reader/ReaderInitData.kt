/*
 * Two cases share the common fields: EPUB data adds the locator to start from, and audio data adds
 * its media navigator. The class is sealed, so when expressions such as the one in ReaderActivity
 * need no else branch and must be extended for any new case.
 */
package org.readium.r2.testapp.reader

import org.readium.navigator.media2.MediaNavigator
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/** What a reader needs to show an open book. */
sealed class ReaderInitData {
    abstract val bookId: Long
    abstract val publication: Publication
    abstract val title: String
    abstract val authors: String
    abstract val imageUrl: String
}

class EpubReaderInitData(
    override val bookId: Long,
    override val publication: Publication,
    override val title: String,
    override val authors: String,
    override val imageUrl: String,
    val initialLocator: Locator
) : ReaderInitData()

class MediaReaderInitData(
    override val bookId: Long,
    override val publication: Publication,
    override val title: String,
    override val authors: String,
    override val imageUrl: String,
    val navigator: MediaNavigator
) : ReaderInitData()
