package com.soldelia.reader

import com.google.firebase.auth.FirebaseAuth
import shopstub.ShopServer
import shopstub.StubTokens

/** Starts the shop API replacement once per test JVM and points the app's address settings at it. */
object TestShop {
    fun start() {
        // The system property doubles as the once-per-JVM flag, so a later start() keeps the first
        // server and only signs out.
        if (System.getProperty("soldelia.baseUrl") == null) {
            val server = ShopServer().start()
            System.setProperty("soldelia.baseUrl", server.url)
            // The download address is the same server without its trailing slash.
            System.setProperty("soldelia.downloadUrl", server.url.removeSuffix("/"))
        }
        // The Firebase stand-ins live as long as the JVM: every test starts signed out
        FirebaseAuth.getInstance().signOut()
    }

    /** Signs a shop user in to the Firebase Auth stand-in, as a custom token from `POST api/auth` would (anna = 1001). */
    fun signIn(uid: String = "1001") {
        FirebaseAuth.getInstance().signInWithCustomToken(StubTokens.issue("custom", uid))
    }
}
