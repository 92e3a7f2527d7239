/*
 * Mirrors the Firebase user's ID token into a StateFlow and wraps custom-token sign-in as a flow.
 * The listeners registered in init update the token on every token change Firebase reports.
 * signInWithCustomToken sends one Result for each attempt and stays open until its collector
 * cancels.
 */
package com.soldelia.reader.repositories

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class FirebaseAuthRepository(
  private val firebaseAuth: FirebaseAuth,
) {

  private val _token = MutableStateFlow<String?>(null)
  val token: StateFlow<String?> = _token

  fun signOut() {
    firebaseAuth.signOut()
  }

  init {
    firebaseAuth.addIdTokenListener { auth ->
      Timber.d("addIdTokenListener called with: auth = ${auth.currentUser}")

      // getIdToken(false) requests the token without forcing a refresh. With no signed-in user
      // this is null, so no task is made and the token is cleared below.
      val idToken = auth.currentUser?.getIdToken(false)
      val task = when {
        idToken != null -> idToken.addOnCompleteListener { task ->
          val tokenResult = try {
            task.result
          } catch (e: Exception) {
            Timber.e(e)
            null
          }
          _token.value = tokenResult?.token

          val token = tokenResult?.token
          // Crashlytics gets the uid as a custom key, with a fixed label when no user remains.
          val userId = auth.currentUser?.uid ?: "Unknown user"
          FirebaseCrashlytics.getInstance().setCustomKey("userId", userId)
          Timber.d("tokenResult = $token")
        }

        else -> null
      }

      if (task == null) {
        _token.value = null
      }
    }

    firebaseAuth.addAuthStateListener {
      Timber.d("addAuthStateListener called with: auth = ${it.currentUser}")
    }
  }

  fun signInWithCustomToken(customToken: String): Flow<Result<AuthRepository.DitoUser>> =
    callbackFlow<Result<AuthRepository.DitoUser>> {
      val authCallback = firebaseAuth.signInWithCustomToken(customToken)
      authCallback.addOnCompleteListener {
        val result: Result<AuthRepository.DitoUser> = when {
          it.isSuccessful -> {
            Timber.d("Successfully signInWithCustomToken. Got currentUser: ${firebaseAuth.currentUser}")
            when (val user = firebaseAuth.currentUser) {
              null -> Result.failure(Exception("User not signed in!"))
              else -> Result.success(AuthRepository.DitoUser(user.uid))
            }
          }
          else -> {
            Timber.e(it.exception, "NOT isSuccessful!")
            // A failed task carries its exception, which becomes the failure Result.
            Result.failure(it.exception!!)
          }
        }
        trySend(result)
      }
      // awaitClose keeps the flow alive so the asynchronous listener can still send.
      awaitClose()
    }
}
