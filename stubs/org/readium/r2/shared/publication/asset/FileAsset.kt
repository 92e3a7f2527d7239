// Stand-in for Readium's FileAsset (kotlin-toolkit 2.x is not served): only the members this app calls.
package org.readium.r2.shared.publication.asset

import java.io.File
import org.readium.r2.shared.extensions.mediaType
import org.readium.r2.shared.util.mediatype.MediaType

class FileAsset(val file: File, private val mediaType: MediaType? = null) {
    suspend fun mediaType(): MediaType = mediaType ?: file.mediaType() ?: MediaType.BINARY
}
