// Stand-in for Firebase Auth's FirebaseUser (not served): the signed-in user's uid and its ID token.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import shopstub.StubTokens

class FirebaseUser internal constructor(val uid: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(StubTokens.issue("id", uid)))

    override fun toString() = "FirebaseUser(uid=$uid)"
}
