// Stand-in for Readium's UserException (kotlin-toolkit 2.x is not served): an error with a message for the user.
package org.readium.r2.shared

import android.content.Context

open class UserException(private val userMessage: String, cause: Throwable? = null) : Exception(userMessage, cause) {
    /**
     * The context is ignored here, while Readium resolves localized messages with it.
     */
    fun getUserMessage(context: Context): String = userMessage
}
