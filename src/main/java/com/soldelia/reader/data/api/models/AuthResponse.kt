/*
 * Groups a user's ids, name, email and customToken into one record that kotlinx.serialization can
 * decode.
 */
package com.soldelia.reader.data.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val userId: Long,
    val customerId: String,
    val name: String,
    val email: String,
    val customToken: String
)
