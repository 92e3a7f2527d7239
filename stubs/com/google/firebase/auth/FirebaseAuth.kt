// Stand-in for Firebase Auth (not served): only the members this app calls. Signs in with a custom token the shop stub
// issued (shopstub.StubTokens) and hands out ID tokens the shop stub accepts. Listeners run on the main thread.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList
import shopstub.StubTokens

class FirebaseAuth private constructor() {
    fun interface IdTokenListener {
        fun onIdTokenChanged(auth: FirebaseAuth)
    }

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    private val idTokenListeners = CopyOnWriteArrayList<IdTokenListener>()
    private val authStateListeners = CopyOnWriteArrayList<AuthStateListener>()

    /**
     * The task comes back already complete, and StubTokens checks the token locally, unlike
     * Firebase, which sends it to its servers and completes the task later.
     */
    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val uid = StubTokens.verify("custom", token)
            ?: return Tasks.forException(IllegalArgumentException("The custom token format is incorrect or it was not issued by the shop."))
        val user = FirebaseUser(uid)
        currentUser = user
        changed()
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
        changed()
    }

    fun addIdTokenListener(listener: IdTokenListener) {
        idTokenListeners += listener
        post { listener.onIdTokenChanged(this) }
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        authStateListeners += listener
        post { listener.onAuthStateChanged(this) }
    }

    private fun changed() {
        idTokenListeners.forEach { post { it.onIdTokenChanged(this) } }
        authStateListeners.forEach { post { it.onAuthStateChanged(this) } }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
