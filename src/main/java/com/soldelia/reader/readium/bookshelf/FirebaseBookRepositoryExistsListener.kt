/*
 * Resumes a suspended caller with whether the listened node exists.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import timber.log.Timber

/**
 * Each instance may receive at most one callback, since a Continuation can be resumed only once.
 */
class FirebaseBookRepositoryExistsListener(private val continuation: Continuation<Boolean>): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        continuation.resume(snapshot.exists())
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.e(error.toException())
        // A read error resumes with false, so the caller cannot tell an error apart from an absent
        // node.
        continuation.resume(false)
    }
}
