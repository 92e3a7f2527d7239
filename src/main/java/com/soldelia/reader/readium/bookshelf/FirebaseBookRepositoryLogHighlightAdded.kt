/*
 * Success callback for a highlight write. It logs a debug line and ignores the Void result.
 */
package com.soldelia.reader.readium.bookshelf

import timber.log.Timber

internal object FirebaseBookRepositoryLogHighlightAdded: (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Timber.d( "Add Highlight Success!" )
    }

}
