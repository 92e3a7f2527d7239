/*
 * Turns the exception from a failed download into an error shown to the user. In a coroutine on
 * the view model scope, it picks a snackbar message for known DownloadTask failures and otherwise
 * falls back to the general error event, then emits whichever event it built.
 */
package com.soldelia.reader.ui.bookshelf

import androidx.lifecycle.viewModelScope
import com.soldelia.reader.R
import com.soldelia.reader.delegates.ErrorEventDelegate
import com.soldelia.reader.download.DownloadTask
import kotlinx.coroutines.launch

internal class BookshelfViewModelDownloadFailed(
    private val model: BookshelfViewModel,
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        model.viewModelScope.launch {
            // Null marks an exception with no dedicated message, and it is resolved to the general
            // error below.
            val message =
                when (exception) {
                    is DownloadTask.DownloadException.NoInternet ->
                        model.getString(R.string.error_message_download_no_internet)

                    is DownloadTask.DownloadException.NoSpaceLeft ->
                        model.getString(R.string.error_message_download_no_space_left)

                    is DownloadTask.DownloadException.DownloadLimitReached ->
                        model.getString(R.string.error_message_download_limit_reached)

                    is DownloadTask.DownloadException.InvalidResponse ->
                        model.getString(R.string.error_message_download_invalid_response)

                    is DownloadTask.DownloadException.HttpProblem ->
                        when (exception.code) {
                            // Only a 404 gets its own not-found text, while any other status, such
                            // as 500, yields null and so the general error.
                            404 ->
                                model.getString(R.string.error_message_download_book_not_found)

                            else -> null
                        }

                    else -> null
                }

            // Known download failures get their own message, anything else the general one
            val event =
                if (message != null) {
                    ErrorEventDelegate.ErrorEvent.SnackbarErrorEvent(message)
                } else {
                    model.createGeneralErrorEvent()
                }
            // Exactly one event is emitted per failure.
            model.emitErrorEvent(event)
        }
    }
}
