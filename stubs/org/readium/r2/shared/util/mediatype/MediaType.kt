// Stand-in for Readium's MediaType (kotlin-toolkit 2.x is not served): only the members this app calls.
package org.readium.r2.shared.util.mediatype

data class MediaType(val string: String) {
    override fun toString(): String = string

    companion object {
        val BINARY = MediaType("application/octet-stream")
        val EPUB = MediaType("application/epub+zip")
        val LCP_LICENSE_DOCUMENT = MediaType("application/vnd.readium.lcp.license.v1.0+json")
        val READIUM_AUDIOBOOK = MediaType("application/audiobook+zip")

        fun of(fileExtension: String?): MediaType? = when (fileExtension?.lowercase()) {
            "epub" -> EPUB
            "lcpl" -> LCP_LICENSE_DOCUMENT
            "audiobook" -> READIUM_AUDIOBOOK
            else -> null
        }
    }
}
