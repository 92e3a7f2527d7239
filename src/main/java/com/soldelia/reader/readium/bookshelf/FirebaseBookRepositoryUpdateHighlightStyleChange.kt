/*
 * Writes a map of mixed-type values to a highlight node with updateChildren; a null value there
 * deletes that child.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

internal class FirebaseBookRepositoryUpdateHighlightStyleChange(
    private val children: Map<String, Any?>
) : (DatabaseReference) -> Unit {
    override fun invoke(highlight: DatabaseReference) {
        highlight.updateChildren(children)
    }
}
