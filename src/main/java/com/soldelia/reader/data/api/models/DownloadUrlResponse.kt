/*
 * Serializable response holding a single url string, decoded with kotlinx.serialization.
 */
package com.soldelia.reader.data.api.models

import kotlinx.serialization.Serializable

@Serializable
data class DownloadUrlResponse(val url: String)
