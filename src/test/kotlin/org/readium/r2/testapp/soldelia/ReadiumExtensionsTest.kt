/*
 * Checks two string extensions. resolveFallbackTitle finds a resource's title from the table of
 * contents and the reading order. extractChapterTitle names an audio file by the number in it.
 */
package org.readium.r2.testapp.soldelia

import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

class ReadiumExtensionsTest {

    @Test
    fun resolveFallbackTitleUsesTheTocThenTheReadingOrder() {
        // kapitel1b is untitled and not in the TOC, bilder has only a title on its reading-order
        // link, and omslag comes before any TOC entry.
        val publication = Publication(
            Publication.Metadata("id", "Boken"),
            readingOrder = listOf(
                Link("/omslag.xhtml"),
                Link("/kapitel1.xhtml"),
                Link("/kapitel1b.xhtml"),
                Link("/bilder.xhtml", title = "Bilder"),
                Link("/kapitel2.xhtml")
            ),
            tableOfContents = listOf(Link("/kapitel1.xhtml", title = "Kapitel 1"), Link("/kapitel2.xhtml", title = "Kapitel 2"))
        )
        // A TOC title takes precedence.
        assertEquals("Kapitel 2", "/kapitel2.xhtml".resolveFallbackTitle(publication))
        // When a resource is missing from the TOC, its reading-order link title is used.
        assertEquals("Bilder", "/bilder.xhtml".resolveFallbackTitle(publication))
        // Not in the TOC and untitled: the closest TOC entry before it
        assertEquals("Kapitel 1", "/kapitel1b.xhtml".resolveFallbackTitle(publication))
        // No TOC entry before it, or not in the publication at all
        assertEquals("", "/omslag.xhtml".resolveFallbackTitle(publication))
        assertEquals("", "/saknas.xhtml".resolveFallbackTitle(publication))
    }

    @Test
    fun extractChapterTitleNamesTheEpisodeByItsNumber() {
        // The folder is ignored and leading zeros are dropped, so 01 becomes 1 and 010 becomes 10.
        assertEquals("Avsnitt 1", "audio/01.mp3".extractChapterTitle())
        assertEquals("Avsnitt 10", "010.mp3".extractChapterTitle())
        // A name without a number comes back unchanged.
        assertEquals("Inledning", "Inledning".extractChapterTitle())
    }
}
