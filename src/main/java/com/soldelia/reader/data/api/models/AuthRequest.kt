/*
 * Holds a username and password pair that kotlinx.serialization can encode and decode.
 */
package com.soldelia.reader.data.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthRequest(val username: String, val password: String)
