// Stand-in for Readium's File.mediaType() (kotlin-toolkit 2.x is not served): sniffs the content, not the name.
package org.readium.r2.shared.extensions

import java.io.File
import java.util.zip.ZipFile
import org.json.JSONObject
import org.readium.r2.shared.util.mediatype.MediaType

/**
 * Only EPUB, audiobook zips and LCP licenses are recognized; Readium also detects formats such as
 * PDF.
 */
fun File.mediaType(): MediaType? {
    if (!isFile) return null
    val head = ByteArray(2).also { b -> inputStream().use { it.read(b) } }
    if (head.contentEquals(byteArrayOf(0x50, 0x4B))) {
        return runCatching {
            ZipFile(this).use { zip ->
                val mimetype = zip.getEntry("mimetype")?.let { zip.getInputStream(it).use { s -> s.readBytes().decodeToString().trim() } }
                when {
                    mimetype == MediaType.EPUB.string -> MediaType.EPUB
                    zip.getEntry("manifest.json") != null -> MediaType.READIUM_AUDIOBOOK
                    else -> null
                }
            }
        }.getOrNull()
    }
    if (length() > 1_000_000) return null
    val json = runCatching { JSONObject(readText()) }.getOrNull() ?: return null
    return MediaType.LCP_LICENSE_DOCUMENT.takeIf { json.has("encryption") && json.has("links") }
}
