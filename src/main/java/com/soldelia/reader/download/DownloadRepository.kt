/*
 * Starts, cancels and removes book downloads keyed by ISBN, and mirrors their state in a download
 * table. download builds an authenticated OkHttpDownloadTask whose listener writes progress rows
 * and clears the task map entry and row on failure or cancel. On completion only the map entry is
 * removed, so the last progress row stays. downloadTasksMap is the state shared between download
 * and cancelDownload, so a cancel only reaches tasks started by this instance.
 */
package com.soldelia.reader.download

import android.content.Context
import com.soldelia.reader.BuildConfig
import com.soldelia.reader.data.db.DbDownload
import com.soldelia.reader.data.db.DownloadDao
import com.soldelia.reader.repositories.AuthRepository
import com.soldelia.reader.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadRepository(
    private val context: Context,
    private val downloadDao: DownloadDao,
    private val authRepository: AuthRepository,
) {
    private fun getToken(): String? = authRepository.token.value

    /**
     * Holds one task per ISBN. A second download for the same ISBN replaces the earlier entry, and
     * the failed, canceled and complete callbacks each remove it.
     */
    private val downloadTasksMap = mutableMapOf<String, DownloadTask>()

    /**
     * Download a book from the server.
     *
     * Does nothing when no token is available; failures are reported through [onError].
     */
    suspend fun download(
        isbn: String,
        purchaseId: String,
        onError: (exception: Exception) -> Unit,
        onCompleted: (file: File) -> Unit
    ) {
        getToken()?.let { token ->
            val urlRest =
                "/api/v1/user/purchases/$purchaseId/book/download"
            // With purchaseId "p7", the path is /api/v1/user/purchases/p7/book/download, appended
            // directly to the build-time base URL.
            val url = "${BuildConfig.DOWNLOAD_URL}$urlRest"
            val cacheDir = context.cacheDir
            val filesDir = context.filesDir

            // build task object after setting up the listener
            val listener = object : DownloadTask.Listener {
                // Skips the write when totalBytes is zero or negative, so a response of unknown
                // length records no progress row.
                override fun onDownloadProgress(
                    downloadedBytes: Long,
                    totalBytes: Long
                ) {
                    // use the database to signal progress
                    if (totalBytes > 0L) downloadDao.insertDownload(
                        DbDownload(isbn, downloadedBytes, totalBytes)
                    )
                }

                override suspend fun onDownloadFailed(e: Exception) {
                    Timber.e(e)
                    // The row is deleted on IO before onError is called, so it is already gone
                    // when the caller handles the failure.
                    withContext(Dispatchers.IO) {
                        // delete from database
                        val delResult = downloadDao.delete(isbn)
                        Timber.d("deleted downloads: ${delResult}")
                    }
                    downloadTasksMap.remove(isbn)
                    onError(e)
                }

                override fun onDownloadCanceled(isbn: String) {
                    downloadTasksMap.remove(isbn)
                    downloadDao.delete(isbn)
                }

                override fun onDownloadComplete(
                    isbn: String,
                    contentLength: Long?,
                    file: File
                ) {
                    downloadTasksMap.remove(isbn)
                    onCompleted(file)
                }
            }
            val task = OkHttpDownloadTask(
                cacheDir,
                filesDir,
                isbn,
                token,
                listener
            )

            // The task is registered before execute so that cancelDownload can find it while it
            // runs.
            downloadTasksMap[isbn] = task

            // start download
            task.execute(url)
            Timber.d("Done execute")
        }
    }

    /**
     * Delete a book.
     */
    suspend fun delete(isbn: String) {
        withContext(Dispatchers.IO) {
            // delete files
            val delFile = FileUtils.deleteFile(context, isbn)
            Timber.d("Deleted file = ${delFile}")

            // delete database item
            val delDownloads = downloadDao.delete(isbn)
            Timber.d("Deleted database item = ${delDownloads > 0}")
        }
    }

    suspend fun cancelDownload(isbn: String) =
        withContext(Dispatchers.IO) {
            val task = downloadTasksMap[isbn]
            task?.cancel()
            // The row is deleted even when no task is registered for that ISBN.
            downloadDao.delete(isbn)
        }

    suspend fun isBookDownloaded(isbn: String): Boolean =
        withContext(Dispatchers.IO) {
            downloadDao.exists(isbn)
        }
}
