/*
 * End-to-end Compose tests of the bookshelf screen in MainActivity, run under Robolectric against
 * the TestShop stub and the Firebase records of user 1001. A test signs in through TestShop,
 * launches the activity and waits for the shelf. It then acts through semantics matchers, mostly
 * content descriptions scoped to a book's title. Failure cases route the app's HTTP traffic
 * through a temporary default ProxySelector that points at a closed port or at a MockWebServer
 * with a scripted answer. Downloads are checked on three sides: the button's state, the file under
 * filesDir/books and the book's record in Firebase.
 */
package com.soldelia.reader.ui.bookshelf

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.soldelia.reader.MainActivity
import com.soldelia.reader.R
import com.soldelia.reader.TestShop
import java.io.File
import java.net.InetSocketAddress
import java.net.ProxySelector
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopstub.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class BookshelfScreenTest {
    /**
     * Runs at construction, before any test launches the activity.
     */
    init {
        TestShop.start()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context = ApplicationProvider.getApplicationContext()
    private val ebook = "Sommaren vid sjön"
    private val audiobook = "Röster i skärgården"

    /**
     * Stays null until launch runs, so close only closes a scenario that a test actually started.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun launch() {
        TestShop.signIn()
        // The sign-in happens first, so the activity opens signed in.
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun launchSignedIn() {
        launch()
        await(hasText(ebook))
    }

    /**
     * With present = false this waits for the matched nodes to disappear. Either way it fails
     * after 10 seconds.
     */
    private fun await(matcher: SemanticsMatcher, present: Boolean = true) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present }

    /**
     * Matching the description inside a node that has the title picks out one book's button when
     * several books show the same description.
     */
    private fun button(title: String, description: String) = hasContentDescription(description) and hasAnyAncestor(hasText(title))

    private fun download(title: String) {
        // Tapping Ladda ner asks for confirmation before anything downloads.
        compose.onNode(button(title, "Ladda ner")).performClick()
        compose.onNodeWithText("Ladda ner boken?").assertExists()
        compose.onNodeWithText("OK").performClick()
    }

    private fun firebaseBook(isbn: String) =
        FirebaseDatabase.getInstance().getReference("users").child("1001").child("books").child(isbn)

    private fun awaitImported(isbn: String) =
        compose.waitUntil(10_000) { compose.waitForIdle(); firebaseBook(isbn).get().result.exists() }

    // OkHttp clients built inside [block] send their requests through an HTTP proxy at [port]
    private fun <T> proxying(port: Int, block: () -> T): T {
        // The old selector is restored in finally, so a failing block doesn't leave later clients
        // sending through the test proxy.
        val default = ProxySelector.getDefault()
        ProxySelector.setDefault(ProxySelector.of(InetSocketAddress("127.0.0.1", port)))
        try {
            return block()
        } finally {
            ProxySelector.setDefault(default)
        }
    }

    @Test
    fun j5_listsTheUsersPurchases() {
        launchSignedIn()
        for (text in listOf(ebook, "Astrid Lund", audiobook, "Erik Holm, Maja Ek", "Vinterresan", "Nils Berglund")) {
            compose.onNodeWithText(text).assertExists()
        }
        // Four books carry a format icon, but only three have a download button; the fourth is
        // marked as not downloadable.
        compose.onAllNodesWithContentDescription("Bokformat").assertCountEquals(4)
        compose.onAllNodesWithContentDescription("Ladda ner").assertCountEquals(3)
        compose.onNode(hasText("Det låsta rummet") and hasText("Kan inte laddas ner")).assertExists()
    }

    @Test
    fun j5_failedFetchShowsTheGeneralError() {
        // Binding port 0 and closing the socket leaves a free port with nothing listening, so
        // every proxied connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        proxying(closedPort) {
            // Launching inside proxying makes the shelf fetch itself go through the dead proxy.
            launch()
            await(hasText("Något gick fel. Försök igen senare."))
        }
    }

    @Test
    fun j6_searchFiltersByTitleOrAuthor() {
        launchSignedIn()
        // Lower-case "holm" still finds Erik Holm's audiobook and hides the ebook, so matching
        // ignores case and covers authors.
        compose.onNode(hasSetTextAction()).performTextInput("holm")
        await(hasText(ebook), present = false)
        compose.onNodeWithText(audiobook).assertExists()
        // Upper-case input that matches the ebook's title hides the audiobook.
        compose.onNode(hasSetTextAction()).performTextReplacement("SOMMAREN")
        await(hasText(audiobook), present = false)
        compose.onNodeWithText(ebook).assertExists()
        // Clearing the query brings back the whole shelf.
        compose.onNodeWithContentDescription("Rensa").performClick()
        await(hasText("Vinterresan"))
        compose.onNodeWithText(audiobook).assertExists()
    }

    @Test
    fun j7_downloadsAndImportsABook() {
        val isbn = "9789100000011"
        // Removing the record first makes awaitImported prove that this run wrote it.
        firebaseBook(isbn).removeValue()
        launchSignedIn()
        download(ebook)
        await(button(ebook, "Nedladdad"))
        // The expected size is read from the stub shop's own epub resource, and the saved file
        // must have the same length.
        val size = ShopServer::class.java.getResourceAsStream("/shopstub/books/$isbn.epub")!!.use { it.readBytes().size.toLong() }
        assertEquals(size, File(app.filesDir, "books/$isbn").length())
        awaitImported(isbn)

        // A book with Adobe DRM can't be downloaded: tapping it explains why
        compose.onNodeWithText("Det låsta rummet").performClick()
        compose.onNodeWithText("Nedladdning inte möjlig").assertExists()
    }

    @Test
    fun j7_missingBookShowsNotFound() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        // The shelf loads from TestShop before proxying starts, so only the download request meets
        // the 404.
        launchSignedIn()
        proxying(server.port) {
            download(ebook)
            await(hasText(app.getString(R.string.error_message_download_book_not_found)))
        }
        server.shutdown()
        // After a failed download, the button offers a download again.
        compose.onNode(button(ebook, "Ladda ner")).assertExists()
    }

    @Test
    fun j7_cancelsARunningDownload() {
        val server = MockWebServer()
        server.enqueue(
            MockResponse().setBody(Buffer().write(ByteArray(200_000)))
                .addHeader("Content-Disposition", "attachment; filename=\"book.zip\"")
                .throttleBody(1_000, 100, TimeUnit.MILLISECONDS)
        )
        server.start()
        launchSignedIn()
        proxying(server.port) {
            download(audiobook)
            // The cancel control is the clickable node that holds a progress indicator.
            val cancel = hasClickAction() and hasAnyChild(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            await(cancel and hasAnyAncestor(hasText(audiobook)))
            compose.onNode(cancel).performClick()
            await(button(audiobook, "Ladda ner"))
        }
        server.shutdown()
        // A cancelled download must not be reported as lost connectivity.
        compose.onNodeWithText(app.getString(R.string.error_message_download_no_internet)).assertDoesNotExist()
    }

    @Test
    fun j8_deletesADownloadedBook() {
        val isbn = "9789100000028"
        // Cleared first, so awaitImported waits on this run's import.
        firebaseBook(isbn).removeValue()
        launchSignedIn()
        download(audiobook)
        await(button(audiobook, "Nedladdad"))
        awaitImported(isbn)
        compose.onNode(button(audiobook, "Nedladdad")).performClick()
        compose.onNodeWithText("Ta bort boken?").assertExists()
        compose.onNodeWithText("OK").performClick()
        await(button(audiobook, "Ladda ner"))
        // Deleting removes the downloaded file as well as resetting the button.
        assertFalse(File(app.filesDir, "books/$isbn").exists())
        // Without its download row, tapping the book offers to download it again
        compose.onNodeWithText(audiobook).performClick()
        await(hasText("Ladda ner boken?"))
    }
}
