// Stand-in for Firebase Auth's GetTokenResult (not served): holds an ID token.
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
