/*
 * Serializable bundle of contact phone, mail and a list of help entries.
 */
package com.soldelia.reader.repositories

import kotlinx.serialization.Serializable

@Serializable
data class HelpProperties(
    val phone: String,
    val mail: String,
    val helpTexts: List<HelpText>
)
