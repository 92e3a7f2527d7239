/*
 * Resumes a suspended caller with the node deserialised into a BookState, or null.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.readium.r2.testapp.soldelia.models.BookState

import timber.log.Timber

class FirebaseBookRepositoryGetListener(private val continuation: Continuation<BookState?>): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // The result is null when the node holds no data.
        val book = snapshot.getValue(BookState::class.java)
        continuation.resume(book)
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.e(error.toException())
        // A read error also yields null, the same result as a missing book. Only one callback may
        // reach this instance, because a Continuation resumes once.
        continuation.resume(null)
    }
}
