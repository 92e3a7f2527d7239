/*
 * Runs a caller-supplied task on the reference of every child a query reports as added. Firebase
 * reports each existing matching child as added when the listener is attached, so the task runs
 * once for each of them. The listener detaches itself on the first change, move, removal or
 * cancellation. The delete objects in this package have the shape this task slot expects.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query

import timber.log.Timber

class FirebaseBookRepositoryChangeChildListener(private val task: (DatabaseReference) -> Unit, private val query: Query): ChildEventListener {

    override fun onCancelled(error: DatabaseError) {
        Timber.e( error.toException())
        // Detaching on error stops further callbacks from a listen that has already failed.
        query.removeEventListener(this)
    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        task(snapshot.ref)
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        query.removeEventListener(this)
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        query.removeEventListener(this)
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        query.removeEventListener(this)
    }
}
