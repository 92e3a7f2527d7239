/*
 * Turns each value event on the books node into a list of BookState values sent to a producer
 * channel. The map keys are dropped.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

import org.readium.r2.testapp.soldelia.models.BookState

import timber.log.Timber

class FirebaseBookRepositoryBooksListener(private val scope: ProducerScope<List<BookState>>): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {

        // An absent node gives an empty list, so collectors always get a list.
        val booksList: List<BookState> = snapshot.getValue(object: GenericTypeIndicator<HashMap<String, BookState>>() {})?.values?.toList() ?: listOf()

        scope.trySendBlocking(booksList)
    }

    override fun onCancelled(error: DatabaseError) {
        // Cancellation is only logged here. Unlike the bookmark and highlight listeners, this
        // listener leaves the channel open.
        Timber.e(error.toException())
    }

}
