/*
 * Adapts a plain Kotlin function into a Play services OnSuccessListener, passing each success
 * result straight through to it.
 */
package com.soldelia.reader.readium.bookshelf

import com.google.android.gms.tasks.OnSuccessListener

internal class FirebaseBookRepositoryOnSuccessListener<T>(
    private val function: (T) -> Unit
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        function(result)
    }
}
