/*
 * Resumes a suspended caller with the first child of a query result, read as a Highlight.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DataSnapshot

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.readium.r2.testapp.soldelia.Highlight

internal class FirebaseBookRepositoryHighlightByIdResult(private val continuation: Continuation<Highlight?>): (DataSnapshot) -> Unit {
    override fun invoke(data: DataSnapshot) {
        // If the query matched two children, only the first in snapshot order is returned. No
        // children gives null.
        val highlight = data.children.firstOrNull()?.getValue(Highlight::class.java)
        continuation.resume(highlight)
    }
}
