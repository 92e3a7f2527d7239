/*
 * Serializable help entry pairing one header string with its body text.
 */
package com.soldelia.reader.repositories

import kotlinx.serialization.Serializable

@Serializable
data class HelpText(
    val header: String,
    val body: String
)
