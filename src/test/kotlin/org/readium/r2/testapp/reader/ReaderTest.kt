/*
 * Runs the app end to end under Robolectric: it seeds downloaded books, starts MainActivity signed
 * in on the bookshelf, opens a book and checks what the reader and the bookshelf show afterwards.
 * Each book is seeded in three places: the file under the app's files, a row in the Room download
 * table and an entry in the Firebase bookshelf. Tapping a row makes MainActivity start
 * ReaderActivity for a result, which Robolectric only records. The helpers build that activity
 * from the recorded intent, and on leaving they hand its result back to MainActivity. Firebase
 * callbacks and main-thread coroutines run only when the main looper is idled, so every helper
 * idles it before it checks anything.
 */
package org.readium.r2.testapp.reader

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldelia.reader.MainActivity
import com.soldelia.reader.TestShop
import com.soldelia.reader.data.db.DbDownload
import com.soldelia.reader.data.db.DitoDatabase
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.testapp.soldelia.models.BookState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * These are the ISBNs of the shop's two books; downloaded copies the .epub for EBOOK and the .zip
 * for any other ISBN.
 */
const val EBOOK = "9789100000011"
const val AUDIOBOOK = "9789100000028"
/**
 * The bookshelf shows these titles, and startOnBookshelf waits for them.
 */
const val EBOOK_TITLE = "Sommaren vid sjön"
const val AUDIOBOOK_TITLE = "Röster i skärgården"

/** Anna (signed in) has [isbn] downloaded (file and download row) and on her Firebase bookshelf. */
fun downloaded(isbn: String, format: BookState.Format, progression: Locator? = null) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The book is stored under its bare ISBN with no extension, and the books folder is created
    // first so the copy cannot fail on a missing directory.
    val file = File(app.filesDir, "books/$isbn").apply { parentFile!!.mkdirs() }
    // This path is resolved against the test's working directory, not the app's files.
    File("stubs/shopstub/books/$isbn." + if (isbn == EBOOK) "epub" else "zip").copyTo(file, overwrite = true)
    // The app opens the same DB_NAME, so it sees the row written here, and main-thread queries are
    // allowed because tests run on the main thread.
    val db = Room.databaseBuilder(app, DitoDatabase::class.java, DitoDatabase.DB_NAME).allowMainThreadQueries().build()
    // Both size arguments are the copied file's length.
    db.downloadDao().insertDownload(DbDownload(isbn, file.length(), file.length()))
    // The connection is closed so only the app's own connection stays open.
    db.close()
    // This is the same path that savedBook and forgetBooks use. A null progression stores no
    // locator, and a given one is stored as its JSON text.
    FirebaseDatabase.getInstance().getReference("users/1001/books/$isbn")
        .setValue(BookState(isbn, progressionLocator = progression?.toJSON()?.toString(), format = format))
}

/** Waits for [condition] while the main looper (Firebase callbacks, Dispatchers.Main) runs. */
fun ComposeTestRule.await(condition: () -> Boolean) = waitUntil(20_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/**
 * It fetches all matching nodes, so a text that is not there yet counts as false instead of
 * throwing, and duplicates are allowed.
 */
fun ComposeTestRule.awaitText(text: String) = await { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Starts the app signed in as anna, on the bookshelf. */
fun ComposeTestRule.startOnBookshelf(vararg titles: String): MainActivity {
    // Signing in has to happen before launch so MainActivity starts with a user.
    TestShop.signIn()
    var main: MainActivity? = null
    // onActivity runs before launch returns here, so main is set by the time it is read below.
    ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }
    // The shelf is ready only when every given title is shown.
    titles.forEach { awaitText(it) }
    return main!!
}

/** Taps the book's row and starts the reader that MainActivity asks for. */
fun ComposeTestRule.openFromShelf(main: MainActivity, title: String): ActivityController<ReaderActivity> {
    onNodeWithText(title).performClick()
    // MainActivity's startActivityForResult only records the intent, so the test polls until the
    // record appears.
    await { shadowOf(main).peekNextStartedActivityForResult() != null }
    // Reading nextStartedActivityForResult consumes the record, and setup drives the new reader
    // through create, start, resume and visible.
    return Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup()
}

/** Leaves the reader: its result goes back to MainActivity, as Android would hand it over. */
fun leave(main: MainActivity, reader: ActivityController<ReaderActivity>) {
    // finish runs first so the activity is finishing when the lifecycle is torn down, and it keeps
    // whatever result the reader set.
    val activity = reader.get().apply { finish() }
    // Driving the reader to destroyed runs its pause and stop work before the result is delivered.
    reader.pause().stop().destroy()
    // The reader's own intent is passed so the result matches the request MainActivity made.
    shadowOf(main).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The Firebase stand-in outlives the test: the next test's bookshelf starts without these books' progress. */
fun forgetBooks() = listOf(EBOOK, AUDIOBOOK).forEach { FirebaseDatabase.getInstance().getReference("users/1001/books/$it").removeValue() }

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    /**
     * JUnit creates one instance per test, so the shop is started before each test and before the
     * compose rule below is created.
     */
    init {
        TestShop.start()
    }

    /**
     * The rule launches no activity; each test launches MainActivity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This runs after every test, including failed ones.
     */
    @After
    fun tearDown() = forgetBooks()

    /**
     * It reads the entry once. It returns null when the entry is missing or the success listener
     * has not run by the time the looper is idle.
     */
    private fun savedBook(isbn: String): BookState? {
        var book: BookState? = null
        FirebaseDatabase.getInstance().getReference("users/1001/books/$isbn").get().addOnSuccessListener { book = it.getValue(BookState::class.java) }
        // Idling lets the success listener, which runs on the main looper, set book before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return book
    }

    @Test
    fun downloadedEbookOpensFromTheBookshelfAtItsSavedPositionAndItsPageBarMovesIt() {
        // Position 5 is in kapitel2, which is the book's second chapter.
        val page5 = Locator("/OEBPS/kapitel2.xhtml", "application/xhtml+xml", locations = Locator.Locations(position = 5))
        downloaded(EBOOK, BookState.Format.TEXT, page5)
        val main = compose.startOnBookshelf(EBOOK_TITLE)

        val reader = compose.openFromShelf(main, EBOOK_TITLE)
        val fragment = reader.get().supportFragmentManager.fragments.single() as EpubReaderFragment
        // The reader must open at the saved position: 56% matches 5/9 rounded.
        listOf("Kapitel 2", "5 av 9", "56%").forEach { compose.awaitText(it) }

        // This is the only node with a SetProgress action, the page bar, and it is moved to 0.9.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.9f) }
        // 0.9 must land on page 8 of 9, and 89% matches 8/9 rounded.
        listOf("Kapitel 3", "8 av 9", "89%").forEach { compose.awaitText(it) }
        assertEquals(8, fragment.navigator.currentLocator.value.locations.position)

        // While the reader is open, the book is registered under its ISBN as a Long, and it must
        // be gone once the reader's result has reached MainActivity.
        assertNotNull(main.readiumManager.readerRepository[EBOOK.toLong()])
        leave(main, reader)
        assertNull(main.readiumManager.readerRepository[EBOOK.toLong()])
    }

    @Test
    fun aDownloadedBookThatCannotBeOpenedShowsTheBookOpenError() {
        downloaded(EBOOK, BookState.Format.TEXT)
        // The download row still says the book is downloaded, but the file is no longer an EPUB.
        File(ApplicationProvider.getApplicationContext<Application>().filesDir, "books/$EBOOK").writeText("no book")
        compose.startOnBookshelf(EBOOK_TITLE)
        // The row is clicked directly instead of through openFromShelf, because no reader is
        // expected to start.
        compose.onNodeWithText(EBOOK_TITLE).performClick()
        // The expected message is whatever Remote Config holds for bookOpenErrorMessage, so the
        // test follows the config data.
        compose.awaitText(FirebaseRemoteConfig.getInstance().getString("bookOpenErrorMessage"))
    }

    @Test
    fun readingAndListeningSaveTheProgressThatTheBookshelfShows() {
        downloaded(EBOOK, BookState.Format.TEXT)
        downloaded(AUDIOBOOK, BookState.Format.AUDIO)
        val main = compose.startOnBookshelf(EBOOK_TITLE, AUDIOBOOK_TITLE)
        // lastUpdated must not be earlier than this moment.
        val start = System.currentTimeMillis()

        val ebook = compose.openFromShelf(main, EBOOK_TITLE)
        val navigator = (ebook.get().supportFragmentManager.fragments.single() as EpubReaderFragment).navigator
        // go suspends, so it is launched on Dispatchers.Main and only runs while the next line
        // idles the looper. Index 6 holds position 7, because positions count from 1.
        MainScope().launch { navigator.go(navigator.publication.positions()[6]) }
        shadowOf(Looper.getMainLooper()).idle()
        leave(main, ebook)
        // The progress must already be saved by the time leave returns.
        val saved = savedBook(EBOOK)!!
        assertEquals(7, Locator.fromJSON(org.json.JSONObject(saved.progressionLocator!!))!!.locations.position)
        assertTrue(saved.lastUpdated!! >= start)
        compose.awaitText("66% läst")

        // Robolectric never creates a service on startService: the app's MediaService is created here
        val service = Robolectric.buildService(org.readium.r2.testapp.MediaService::class.java).create()
        // The service built above must exist before the audio reader starts playing.
        val audio = compose.openFromShelf(main, AUDIOBOOK_TITLE)
        (audio.get().supportFragmentManager.fragments.single() as AudioReaderFragment).binding.playPause.performClick()
        // idleFor advances the looper's clock, so 133 s of playback pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(133))
        leave(main, audio)
        compose.awaitText("14% lyssnat")

        // Reopening must resume at the saved chapter and time rather than at the start.
        val again = compose.openFromShelf(main, AUDIOBOOK_TITLE)
        (again.get().supportFragmentManager.fragments.single() as AudioReaderFragment).binding.run {
            assertEquals("Avsnitt 1", chapterTitle.text.toString())
            assertTrue(timelineBar.progress > 100)
            // The looper is idled after each skip so the first one is handled before the second
            // click.
            skipNext.performClick(); shadowOf(Looper.getMainLooper()).idle()
            skipNext.performClick(); shadowOf(Looper.getMainLooper()).idle()
            playPause.performClick()
        }
        // 400 s of playback from two chapters later must reach the end, which the bookshelf shows
        // as Färdigläst.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(400))
        leave(main, again)
        compose.awaitText("Färdigläst")
        // The service is destroyed by hand because the test created it.
        service.destroy()
    }
}
