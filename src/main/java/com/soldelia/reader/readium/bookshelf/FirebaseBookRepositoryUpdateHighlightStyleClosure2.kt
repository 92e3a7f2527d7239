package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

internal class FirebaseBookRepositoryUpdateHighlightStyleClosure2(
    private val children: Map<String, Any?>
) : (DatabaseReference) -> Unit {
    override fun invoke(highlight: DatabaseReference) {
        highlight.updateChildren(children)
    }
}
