package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

internal object FirebaseBookRepositoryDeleteHighlightClosure2: (DatabaseReference) -> Unit {
    override fun invoke(highlightRef: DatabaseReference) {
            highlightRef.removeValue()
    }
}
