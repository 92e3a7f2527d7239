/*
 * Abstracts the backend calls: auth reports failure through a Result, while getPurchasedBooks
 * returns its response directly.
 */
package com.soldelia.reader.data.api

import com.soldelia.reader.data.api.models.AuthRequest
import com.soldelia.reader.data.api.models.AuthResponse
import com.soldelia.reader.data.api.models.PurchasedBooksResponse

interface ApiClient {
    suspend fun auth(authRequest: AuthRequest): Result<AuthResponse>

    suspend fun getPurchasedBooks(): PurchasedBooksResponse
}
