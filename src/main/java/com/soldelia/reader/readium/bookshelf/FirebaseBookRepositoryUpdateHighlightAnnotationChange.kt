/*
 * Applies a prepared map of nullable strings to a highlight node as one partial update; unlisted
 * children stay unchanged.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

internal class FirebaseBookRepositoryUpdateHighlightAnnotationChange(
    private val children: Map<String, String?>
) : (DatabaseReference) -> Unit {
    override fun invoke(highlight: DatabaseReference) {
        highlight.updateChildren(children)
    }
}
