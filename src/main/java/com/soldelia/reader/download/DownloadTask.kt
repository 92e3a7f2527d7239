/*
 * Declares the contract for a cancellable suspending download, the typed failures it can report,
 * and a listener that receives progress, completion, cancellation and failure callbacks.
 */
package com.soldelia.reader.download

import java.io.File

interface DownloadTask {
    suspend fun execute(downloadUrl: String)
    fun cancel()
    sealed class DownloadException(message: String? = "") : Exception(message) {
        object NoSpaceLeft : DownloadException()
        object NoInternet : DownloadException()
        data class HttpProblem(val code : Int) : DownloadException()
        // Only this case builds its own superclass message, which embeds the sample even when it
        // is null.
        data class InvalidResponse(val invalidResponseSample: String?) : DownloadException("Invalid response = $invalidResponseSample")
        object DownloadLimitReached : DownloadException()
        data class General(override val message: String? = "Unknown"): DownloadException()
    }
    interface Listener {
        fun onDownloadProgress(downloadedBytes: Long, totalBytes: Long)
        fun onDownloadComplete(isbn: String, contentLength: Long?, file: File)
        fun onDownloadCanceled(isbn: String)
        /**
         * This is the only suspending callback, so callers must invoke it from a coroutine.
         */
        suspend fun onDownloadFailed(e: Exception)
    }
}
