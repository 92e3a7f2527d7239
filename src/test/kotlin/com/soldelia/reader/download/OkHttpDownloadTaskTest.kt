/*
 * Tests how OkHttpDownloadTask reports outcomes to its listener. download runs one task to
 * completion against a MockWebServer response or an unreachable port, and returns the last outcome
 * recorded. It can also cancel the task from the progress callback, or from another thread after a
 * delay. One test maps an HTML body, a refused connection and a malformed status line to
 * DownloadException kinds; the other checks that both ways of cancelling end in
 * onDownloadCanceled.
 */
package com.soldelia.reader.download

import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class OkHttpDownloadTaskTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val server = MockWebServer()

    /** Runs one download of [url] and returns what the listener was told at the end. */
    private fun download(url: String, cancelOnProgress: Boolean = false, cancelAfterMillis: Long? = null): Any {
        // Stays "nothing" if no listener callback ends the download.
        var outcome: Any = "nothing"
        // lateinit lets the listener cancel the task, which is constructed after the listener.
        lateinit var task: OkHttpDownloadTask
        val listener = object : DownloadTask.Listener {
            override fun onDownloadProgress(downloadedBytes: Long, totalBytes: Long) {
                if (cancelOnProgress) task.cancel()
            }
            override fun onDownloadComplete(isbn: String, contentLength: Long?, file: File) { outcome = file }
            override fun onDownloadCanceled(isbn: String) { outcome = "canceled" }
            override suspend fun onDownloadFailed(e: Exception) { outcome = e }
        }
        task = OkHttpDownloadTask(tmp.newFolder(), tmp.newFolder(), "978", "token", listener)
        // Cancels from another thread while execute is blocked inside runBlocking.
        cancelAfterMillis?.let { thread { Thread.sleep(it); task.cancel() } }
        runBlocking { task.execute(url) }
        return outcome
    }

    @Test
    fun mapsServerAndNetworkFailures() {
        // 404 -> HttpProblem(404) is checked through the bookshelf (BookshelfScreenTest)
        server.enqueue(MockResponse().setBody("<html>login</html>"))
        val url = server.url("/api/v1/user/purchases/p-1/book/download").toString()
        assertEquals(DownloadTask.DownloadException.InvalidResponse("<html>login</html>"), download(url))
        // takeRequest returns the request the task made, which must carry the token as a bearer
        // header.
        assertEquals("Bearer token", server.takeRequest().getHeader("Authorization"))

        // Port 0 picks a free port; once the socket is closed, connections to it are refused,
        // which the assertion expects as NoInternet.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(DownloadTask.DownloadException.NoInternet, download("http://127.0.0.1:$closedPort/download"))

        // A protocol error is no full disk
        server.enqueue(MockResponse().setStatus("HTTP/1.1 abc"))
        // A malformed status line ends as General with the parser's message.
        assertEquals(DownloadTask.DownloadException.General("Unexpected status line: HTTP/1.1 abc"), download(url))
        server.shutdown()
    }

    @Test
    fun cancelStopsTheDownloadWithoutAnError() {
        // 100 000 bytes sent 1 000 at a time every 50 ms take about 5 s, so cancelling at the
        // first progress callback stops it long before the end.
        server.enqueue(
            MockResponse().setBody(Buffer().write(ByteArray(100_000)))
                .addHeader("Content-Disposition", "attachment")
                .throttleBody(1_000, 50, TimeUnit.MILLISECONDS)
        )
        assertEquals("canceled", download(server.url("/download").toString(), cancelOnProgress = true))
        // Headers are held back 5 s, so the cancel after 300 ms arrives while the task still waits
        // for the response.
        server.enqueue(MockResponse().setHeadersDelay(5, TimeUnit.SECONDS))
        assertEquals("canceled", download(server.url("/download").toString(), cancelAfterMillis = 300))
        server.shutdown()
    }
}
