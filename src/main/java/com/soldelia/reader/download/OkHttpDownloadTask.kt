/*
 * Downloads a book over HTTP into a file named by its ISBN and reports progress, completion,
 * failure or cancellation to a listener. execute builds an authorized request and a client with a
 * fresh on-disk cache. That client's network interceptor wraps each response body in
 * ProgressResponseBody, so reads of the body report a running byte total. A successful response
 * with a Content-Disposition header is streamed to disk, while other responses and thrown
 * exceptions become DownloadException variants. The call is kept in currentCall so cancel() can
 * abort it, and the cache is deleted after each attempt.
 */
package com.soldelia.reader.download

import java.io.File
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit

import com.soldelia.reader.utils.FileUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.internal.http2.StreamResetException

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import okio.sink

import timber.log.Timber

class OkHttpDownloadTask(
    private val cacheDir: File,
    private val fileDir: File,
    private val isbn: String,
    private val authToken: String,
    val listener: DownloadTask.Listener
) : DownloadTask {
    /**
     * Set as soon as the call is created and cleared by cancel() or after the response is handled;
     * cancel() does nothing while it is null.
     */
    private var currentCall: Call? = null

    override suspend fun execute(downloadUrl: String) = withContext(Dispatchers.IO) {
        Timber.v("execute() called with: downloadUrl = $downloadUrl")

        val request = Request.Builder()
            .url(downloadUrl)
            .header("Authorization", "Bearer $authToken")
            .cacheControl(
                CacheControl.Builder()
                    .maxAge(24, TimeUnit.HOURS)
                    .build()
            )
            .build()

        val cacheDirectory = FileUtils.getDirectory(cacheDir, "books")

        // 1000 * 1024 * 1024 = 1,048,576,000 bytes, slightly under 1 GiB.
        val cache = Cache(cacheDirectory, 1000 * 1024 * 1024L) // 1GB
        val okHttpClient = OkHttpClient.Builder()
            .addNetworkInterceptor { chain ->
                val originalResponse = chain.proceed(chain.request())
                // As a network interceptor this wraps only bodies coming from the server, not
                // cache hits; a null body stays null.
                originalResponse.newBuilder()
                    .body(originalResponse.body?.let { ProgressResponseBody(it, listener) })
                    .build()
            }
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .cache(cache)
            .build()
        val call = okHttpClient.newCall(request).also { currentCall = it }

        try {
            FirebasePerfOkHttpClient.execute(call).use { resp ->
                Timber.v("execute() finished with: response = $resp")

                // The name is matched case-insensitively and the header's value is never examined,
                // so any Content-Disposition counts.
                val isContentDispositionHeaderValid = resp.headers
                    .any { header ->
                        header.first.lowercase(Locale.ROOT) == "content-disposition"
                    }

                // A non-2xx status reports HttpProblem whether or not the header is present; only
                // a 2xx without the header reports InvalidResponse.
                if (!resp.isSuccessful || !isContentDispositionHeaderValid) {
                    val exception = if (!resp.isSuccessful) {
                        DownloadTask.DownloadException.HttpProblem(resp.code)
                    } else {
                        // peekBody copies up to 1024 bytes without consuming the body, decoded
                        // with the platform default charset.
                        DownloadTask.DownloadException.InvalidResponse(
                            invalidResponseSample = resp
                                .peekBody(1024)
                                .byteString()
                                .string(Charset.defaultCharset())
                        )
                    }
                    listener.onDownloadFailed(
                        exception
                    )
                } else {
                    val booksDir = FileUtils.getDirectory(fileDir, "books")
                    val targetFile = File(booksDir, isbn)

                    try {
                        // writeAll pulls through ProgressResponseBody's source, so progress
                        // callbacks fire during this copy; an existing file is overwritten.
                        targetFile.sink().buffer().use { bufferedSink ->
                            bufferedSink.writeAll(resp.body!!.source())
                        }
                        listener.onDownloadComplete(
                            isbn = isbn,
                            contentLength = resp.body?.contentLength(),
                            file = targetFile
                        )
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        // Disk write errors go through the same mapping as network errors, e.g. a
                        // "No space left" IOException becomes NoSpaceLeft.
                        handleError(exception, call)
                    }
                }
                currentCall = null
            }
        } catch (exception: Exception) {
            // Errors from running the call land here, including the one thrown after cancel().
            handleError(exception, call)
        } finally {
            try {
                // Because the cache is removed after each attempt, the 24-hour max-age cannot
                // serve a later execute from it.
                cache.delete()
                Timber.d("Cache file deleted!")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun handleError(exception: Exception, call: Call) {
        // An exception after cancel() is the cancel itself, not a failure
        if (exception is StreamResetException || call.isCanceled()) {
            listener.onDownloadCanceled(isbn = isbn)
            return
        }
        // Branch order matters: SocketTimeoutException and SocketException are also IOExceptions
        // but match the first branch and become NoInternet.
        val downloadException = when (exception) {
            is UnknownHostException,
            is SocketTimeoutException,
            is SocketException -> {
                DownloadTask.DownloadException.NoInternet
            }
            is IOException -> {
                // Detection relies on message text; a null message gives General(null).
                if (exception.message.orEmpty().contains("No space left")) {
                    DownloadTask.DownloadException.NoSpaceLeft
                } else {
                    DownloadTask.DownloadException.General(exception.message)
                }
            }
            else -> {
                DownloadTask.DownloadException.General(exception.message)
            }
        }
        listener.onDownloadFailed(downloadException)
    }

    override fun cancel() {
        // The aborted call throws inside execute, and handleError sees isCanceled() and reports
        // onDownloadCanceled.
        currentCall?.cancel()
        currentCall = null
    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: DownloadTask.Listener
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun source(): BufferedSource {
            // Built once and reused, so repeated source() calls share one running total.
            return bufferedSource ?: source(responseBody.source()).buffer().also {
                bufferedSource = it
            }
        }

        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                var totalBytesRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // At end of stream read returns -1 and the total is unchanged. A 3000-byte
                    // body read as 2048 then 952 reports 2048, 3000, then 3000 again.
                    progressListener.onDownloadProgress(totalBytesRead, responseBody.contentLength())
                    return bytesRead
                }
            }
        }
    }

}
