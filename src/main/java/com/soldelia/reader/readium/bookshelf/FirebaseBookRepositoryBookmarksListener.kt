/*
 * Turns each value event on a bookmark node into a list of bookmarks sent to a coroutine producer
 * channel. The map keys are dropped and only the values are kept. A cancelled listen closes the
 * channel with the error.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

import org.readium.r2.testapp.soldelia.models.Bookmark

import timber.log.Timber

class FirebaseBookRepositoryBookmarksListener(private val scope: ProducerScope<List<Bookmark>>): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // An absent or null node gives an empty list instead of null, so collectors always receive
        // a list.
        val states: List<Bookmark> = snapshot.getValue(object: GenericTypeIndicator<HashMap<String, Bookmark>>() {})?.values?.toList() ?: listOf()
        scope.trySendBlocking(states)
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.e(error.toException())
        // Closing with the exception ends the producer and passes the error on to its collectors.
        scope.close(error.toException())
    }

}
