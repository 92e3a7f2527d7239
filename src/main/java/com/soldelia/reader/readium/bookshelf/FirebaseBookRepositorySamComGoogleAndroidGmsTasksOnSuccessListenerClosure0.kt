package com.soldelia.reader.readium.bookshelf

import com.google.android.gms.tasks.OnSuccessListener

internal class FirebaseBookRepositorySamComGoogleAndroidGmsTasksOnSuccessListenerClosure0(
    private val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
