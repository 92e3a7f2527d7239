/*
 * Declares the Retrofit endpoints of the backend, whose relative paths resolve against the
 * Retrofit instance's base URL.
 */
package com.soldelia.reader.data.api

import com.soldelia.reader.data.api.models.AuthRequest
import com.soldelia.reader.data.api.models.AuthResponse
import com.soldelia.reader.data.api.models.DownloadUrlResponse
import com.soldelia.reader.data.api.models.PurchasedBooksResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {
    @POST("api/auth")
    suspend fun auth (@Body authRequest: AuthRequest): AuthResponse

    /**
     * The caller supplies the whole Authorization header value, including the scheme, as
     * RetrofitApiClient does with its Bearer prefix.
     */
    @GET("api/v1/user/purchases")
    suspend fun getPurchasedBooks(@Header("Authorization") idToken: String): PurchasedBooksResponse

    /**
     * Retrofit substitutes purchaseId into the path and URL-encodes it.
     */
    @GET("api/v1/user/purchases/{purchaseId}/book/download")
    suspend fun downloadBook(@Header("Authorization") idToken: String, @Path("purchaseId") purchaseId: String): DownloadUrlResponse
}
