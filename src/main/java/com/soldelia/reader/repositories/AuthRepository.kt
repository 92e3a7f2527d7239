/*
 * Signs a user in with a username and password against the app's API, then exchanges the returned
 * custom token for a Firebase session, emitting each outcome as a Result. The token and sign-out
 * are delegated to the Firebase repository.
 */
package com.soldelia.reader.repositories

import com.soldelia.reader.data.ApiException
import com.soldelia.reader.data.api.ApiClient
import com.soldelia.reader.data.api.models.AuthRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import retrofit2.HttpException
import timber.log.Timber

class AuthRepository(
  private val apiClient: ApiClient,
  private val firebaseAuthRepository: FirebaseAuthRepository,
) {
  val token: StateFlow<String?>
    get() = firebaseAuthRepository.token

  data class DitoUser(val userId: String)

  fun signIn(userName: String, password: String): Flow<Result<DitoUser>> =
    channelFlow {
      val result = apiClient.auth(AuthRequest(userName, password))
      result.onSuccess { authResponse ->
        Timber.d("AuthRepository.signIn = Success!!")
        Timber.d("authResponse = $authResponse")
        // collectLatest forwards every Result from the Firebase flow and suspends while it stays
        // open, which lasts until this flow's collector cancels.
        firebaseAuthRepository.signInWithCustomToken(authResponse.customToken).collectLatest {
          send(it)
        }
      }

      result.onFailure { error ->
        Timber.e(error)
        when (error) {
          is HttpException -> {
            // A 401 maps to Unauthorized, a 500 to InternalServer, and any other status, for
            // example 403, is kept inside UnknownServerException.
            val apiException =
              when (error.code()) {
                401 -> ApiException.UnauthorizedException
                500 -> ApiException.InternalServerException
                else -> ApiException.UnknownServerException(error.code())
              }
            send(Result.failure(apiException))
          }

          else -> send(Result.failure(error))
        }
      }
    }

  fun signOut() {
    firebaseAuthRepository.signOut()
  }
}
