package com.soldelia.reader.readium.bookshelf

import com.google.firebase.database.DatabaseReference

internal object FirebaseBookRepositoryDeleteBookClosure2: (DatabaseReference) -> Unit {
    override fun invoke(bookRef: DatabaseReference) {
        bookRef.removeValue()
    }
}
