/*
 * Turns each value event on a highlight node into a list of highlights sent to a producer channel.
 * The map keys are dropped and only the values are kept. A cancelled listen closes the channel
 * with the error.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

import org.readium.r2.testapp.soldelia.Highlight

import timber.log.Timber

class FirebaseBookRepositoryHighlightsListener(private val scope: ProducerScope<List<Highlight>>): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // An absent or null node gives an empty list, never null.
        val states: List<Highlight> = snapshot.getValue(object: GenericTypeIndicator<HashMap<String, Highlight>>() {})?.values?.toList() ?: listOf()
        scope.trySendBlocking(states)
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.e(error.toException())
        // Closing with the exception passes the error to the collectors.
        scope.close(error.toException())
    }

}
