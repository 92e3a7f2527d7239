package com.soldelia.reader.readium.bookshelf

import timber.log.Timber

internal object FirebaseBookRepositoryAddHighlightClosure2: (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Timber.d( "Add Highlight Success!" )
    }

}
