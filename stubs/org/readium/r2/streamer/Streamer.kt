// Stand-in for Readium's Streamer (kotlin-toolkit 2.x is not served): opens the EPUBs and audiobook zips the shop sells.
package org.readium.r2.streamer

import android.content.Context
import java.io.FileNotFoundException
import java.io.StringReader
import java.net.URI
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

class Streamer(context: Context) {

    /**
     * allowUserInteraction is ignored and no content protection such as LCP is applied, unlike
     * Readium's Streamer, which can unlock protected publications.
     */
    suspend fun open(asset: FileAsset, allowUserInteraction: Boolean): Try<Publication, UserException> {
        val mediaType = asset.mediaType()
        // Every other format fails here, PDF included, which Readium's Streamer opens.
        if (mediaType != MediaType.EPUB && mediaType != MediaType.READIUM_AUDIOBOOK) {
            return Try.failure(UserException("Publication format not supported"))
        }
        return withContext(Dispatchers.IO) {
            try {
                ZipFile(asset.file).use { zip ->
                    Try.success(if (mediaType == MediaType.EPUB) openEpub(zip) else openAudiobook(zip))
                }
            } catch (e: Exception) {
                Try.failure(UserException("The publication is corrupted and can't be opened", e))
            }
        }
    }

    private fun openEpub(zip: ZipFile): Publication {
        val opfPath = resolve("/", zip.xml("/META-INF/container.xml").all("rootfile").first().getAttribute("full-path"))
        val opf = zip.xml(opfPath)
        val uid = opf.documentElement.getAttribute("unique-identifier")
        val ids = opf.all("identifier")
        val identifier = (ids.firstOrNull { it.getAttribute("id") == uid } ?: ids.firstOrNull())?.textContent?.trim()
        val title = opf.all("title").firstOrNull()?.textContent?.trim().orEmpty()
        val items = opf.all("item").associateBy { it.getAttribute("id") }
        fun href(item: Element) = resolve(opfPath, item.getAttribute("href"))
        val readingOrder = opf.all("itemref").mapNotNull { items[it.getAttribute("idref")] }
            .map { Link(href(it), it.getAttribute("media-type").ifEmpty { null }) }
        val nav = items.values.firstOrNull { "nav" in it.getAttribute("properties").split(" ") }
        val ncx = opf.all("spine").firstOrNull()?.getAttribute("toc")?.let { items[it] }
        val toc = when {
            nav != null -> zip.xml(href(nav)).all("nav").firstOrNull { "toc" in it.getAttributeNS(OPS, "type").split(" ") }
                ?.child("ol")?.let { navList(it, href(nav)) }
            ncx != null -> zip.xml(href(ncx)).all("navMap").firstOrNull()?.let { navPoints(it, href(ncx)) }
            else -> null
        }.orEmpty()
        val counts = readingOrder.map { maxOf(1, ceil((zip.getEntry(it.href.removePrefix("/"))?.size ?: 0L) / 1024.0).toInt()) }
        val total = counts.sum()
        var position = 0
        val positions = readingOrder.zip(counts).flatMap { (link, count) ->
            List(count) { i ->
                position++
                val locations = Locator.Locations(
                    progression = i / count.toDouble(),
                    position = position,
                    totalProgression = (position - 1) / total.toDouble()
                )
                Locator(link.href, link.type ?: "text/html", link.title, locations)
            }
        }
        return Publication(Publication.Metadata(identifier, title), readingOrder, toc, positionList = positions)
    }

    private fun navList(ol: Element, base: String): List<Link> = ol.children("li").mapNotNull { li ->
        val label = li.children().firstOrNull { it.localName == "a" || it.localName == "span" } ?: return@mapNotNull null
        Link(
            href = label.getAttribute("href").ifEmpty { null }?.let { resolve(base, it) } ?: "#",
            title = label.textContent.clean(),
            children = li.child("ol")?.let { navList(it, base) }.orEmpty()
        )
    }

    private fun navPoints(parent: Element, base: String): List<Link> = parent.children("navPoint").map { point ->
        Link(
            href = resolve(base, point.child("content")?.getAttribute("src").orEmpty()),
            title = point.child("navLabel")?.textContent?.clean(),
            children = navPoints(point, base)
        )
    }

    private fun openAudiobook(zip: ZipFile): Publication {
        val manifest = JSONObject(zip.read("/manifest.json").decodeToString())
        val metadata = manifest.getJSONObject("metadata")
        val items = manifest.getJSONArray("readingOrder")
        val readingOrder = List(items.length()) { i ->
            val item = items.getJSONObject(i)
            Link(
                href = resolve("/manifest.json", item.getString("href")),
                type = item.optString("type").ifEmpty { null },
                title = item.optString("title").ifEmpty { null },
                duration = item.optDouble("duration").takeUnless { it.isNaN() }
            )
        }
        val positions = readingOrder.mapIndexed { i, link ->
            val locations = Locator.Locations(position = i + 1, totalProgression = i / readingOrder.size.toDouble())
            Locator(link.href, link.type ?: "audio/*", link.title, locations)
        }
        return Publication(
            Publication.Metadata(metadata.optString("identifier").ifEmpty { null }, metadata.optString("title")),
            readingOrder,
            profiles = setOf(Publication.Profile.AUDIOBOOK),
            positionList = positions
        )
    }

    private fun ZipFile.read(path: String): ByteArray {
        val entry = getEntry(path.removePrefix("/")) ?: throw FileNotFoundException(path)
        return getInputStream(entry).use { it.readBytes() }
    }

    private fun ZipFile.xml(path: String): Document {
        val builder = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
        builder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        return read(path).inputStream().use { builder.parse(it) }
    }

    private fun resolve(base: String, href: String): String {
        val uri = URI(null, null, base, null).resolve(href.trim())
        return uri.path + (uri.fragment?.let { "#$it" } ?: "")
    }

    private fun NodeList.elements(): List<Element> = List(length) { item(it) }.filterIsInstance<Element>()

    private fun Document.all(name: String) = getElementsByTagNameNS("*", name).elements()

    private fun Element.children(name: String? = null) = childNodes.elements().filter { name == null || it.localName == name }

    private fun Element.child(name: String) = children(name).firstOrNull()

    private fun String.clean() = trim().replace(Regex("\\s+"), " ")

    private companion object {
        const val OPS = "http://www.idpf.org/2007/ops"
    }
}
