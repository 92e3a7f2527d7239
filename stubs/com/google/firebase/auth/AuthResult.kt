// Stand-in for Firebase Auth's AuthResult (not served): the result of a sign-in.
package com.google.firebase.auth

/**
 * user is never null here, unlike Firebase's AuthResult, whose getUser() may return null.
 */
class AuthResult internal constructor(val user: FirebaseUser)
