/*
 * Handles a failed highlight lookup task by logging the exception and resuming the waiting caller
 * with null. The caller sees "not found" instead of an exception.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.android.gms.tasks.OnFailureListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.readium.r2.testapp.soldelia.Highlight

import timber.log.Timber

internal class FirebaseBookRepositoryHighlightByIdFailure(private val continuation: Continuation<Highlight?>): OnFailureListener {
    override fun onFailure(ex: Exception) {
        Timber.e(ex)
        continuation.resume(null)
    }

}
