// Stand-in for Firebase Realtime Database's DatabaseError (not served; the in-memory tree never cancels a listener).
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {
    /**
     * Gives a plain RuntimeException here, where Firebase gives a DatabaseException.
     */
    fun toException() = RuntimeException(message)
}
