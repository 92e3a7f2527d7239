package com.soldelia.reader

import androidx.compose.ui.platform.UriHandler
import timber.log.Timber

/**
 * Confirm action for the update dialog. Exception types other than IllegalArgumentException
 * propagate.
 */
class MainActivityOpenStoreListing(
    private val uriHandler: UriHandler,
) : () -> Unit {
    override fun invoke() {
        // openUri throws when no installed app handles the store link
        try {
            uriHandler.openUri("market://details?id=com.soldelia.reader")
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }
}
