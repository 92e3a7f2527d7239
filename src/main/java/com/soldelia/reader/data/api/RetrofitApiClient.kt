/*
 * Implements ApiClient over the Retrofit service and attaches the token held by the Firebase auth
 * repository to authenticated requests.
 */
package com.soldelia.reader.data.api

import com.soldelia.reader.data.api.models.AuthRequest
import com.soldelia.reader.data.api.models.AuthResponse
import com.soldelia.reader.data.api.models.PurchasedBooksResponse
import com.soldelia.reader.repositories.FirebaseAuthRepository

class RetrofitApiClient(private val apiService: ApiService,
                        private val firebaseAuthRepository: FirebaseAuthRepository) : ApiClient {

    /**
     * This getter has no backing field, so each request reads the repository's current token.
     */
    private val idToken: String?
        get() = firebaseAuthRepository.token.value

    override suspend fun auth(authRequest: AuthRequest): Result<AuthResponse> {
        // Any exception from the call, including HTTP errors, becomes a failed Result instead of
        // being thrown.
        return kotlin.runCatching {
            apiService.auth(authRequest)
        }
    }

    override suspend fun getPurchasedBooks(): PurchasedBooksResponse {
        return apiService.getPurchasedBooks("Bearer $idToken")
    }
}
