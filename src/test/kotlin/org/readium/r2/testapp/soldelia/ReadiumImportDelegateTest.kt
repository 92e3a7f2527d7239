/*
 * Imports book files through ReadiumImportDelegate, built from the same provide functions the
 * app's dependency graph uses. Each import must report exactly one event. On success, the
 * BookState written to users/1001/books holds the right format, title and ISBN. A truncated EPUB
 * and an LCP licence must each fail with a user message and store nothing. Imports run off the
 * main thread while the test thread idles the main looper so Firebase callbacks are delivered.
 */
package org.readium.r2.testapp.soldelia

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.soldelia.reader.TestShop
import com.soldelia.reader.di.AppModule
import java.io.File
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.soldelia.ReadiumImportDelegate.Event
import org.readium.r2.testapp.soldelia.models.BookState
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopstub.ShopServer

@RunWith(RobolectricTestRunner::class)
class ReadiumImportDelegateTest {
    /**
     * This runs before the property initialisers below, which fetch Firebase and database
     * instances.
     */
    init {
        TestShop.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This database is closed after each test.
     */
    private val database = AppModule.provideDitoDatabase(context)
    private val books = FirebaseDatabase.getInstance().getReference("users/1001/books")

    // The delegate as the Hilt graph builds it, through the same provide functions
    private val delegate = ReadiumModule.provideReadiumImportDelegate(
        context,
        ReadiumModule.provideReadium(context),
        AppModule.provideBookRepository(
            AppModule.provideFirebaseAuth(), AppModule.provideFirebaseDatabase(), AppModule.provideBooksDao(database)
        )
    )

    @Before
    fun signIn() {
        TestShop.signIn()
        // Clearing the shelf means stored only finds books imported by the current test.
        books.removeValue()
    }

    @After
    fun closeDatabase() = database.close()

    @Test
    fun importsAnEpubAsText() {
        // An EPUB import must report success and store the book as TEXT.
        assertEquals(Event.ImportPublicationSuccess, import(9789100000011L, download("9789100000011.epub")))
        val book = stored(9789100000011L)!!
        assertEquals(BookState.Format.TEXT, book.format)
        assertEquals("Sommaren vid sjön", book.title)
        assertEquals("9789100000011", book.isbn)
    }

    @Test
    fun importsAnAudiobookAsAudio() {
        assertEquals(Event.ImportPublicationSuccess, import(9789100000028L, download("9789100000028.zip")))
        assertEquals(BookState.Format.AUDIO, stored(9789100000028L)!!.format)
    }

    @Test
    fun corruptFileAndLcpLicenceFailWithAMessage() {
        // A download cut off halfway
        val epub = download("9789100000011.epub").readBytes()
        // The first half of a valid EPUB gives a file that cannot be opened.
        val corrupt = File(context.cacheDir, "corrupt").apply { writeBytes(epub.copyOf(epub.size / 2)) }
        val licence = File(context.cacheDir, "licence").apply {
            // This is a licence document, not a publication, so importing it has to go through
            // LCP.
            writeText("""{"id":"l1","encryption":{"profile":"http://readium.org/lcp/basic-profile"},"links":[{"rel":"publication","href":"https://x/b.epub"}]}""")
        }
        for (file in listOf(corrupt, licence)) {
            val event = import(9789100000011L, file)
            // The event is put in the failure message so a wrong event is visible.
            assertTrue("$event", event is Event.ImportPublicationFailed && !event.userMessage.isNullOrBlank())
        }
        // Neither failed import may write the book.
        assertNull(stored(9789100000011L))
    }

    /** A book file saved as the download saves it: no extension. */
    private fun download(name: String) = File(context.cacheDir, name.substringBefore('.')).apply {
        // The book is read from the classpath resources next to ShopServer.
        ShopServer::class.java.getResourceAsStream("/shopstub/books/$name")!!.use { input -> outputStream().use { input.copyTo(it) } }
    }

    private fun import(isbn: Long, file: File): Event {
        val events = mutableListOf<Event>()
        // The callback collects every event, and single fails on none or on more than one.
        await { delegate.importPublication(isbn, "Sommaren vid sjön", file) { events += it } }
        return events.single()
    }

    private fun stored(isbn: Long): BookState? =
        books.child("$isbn").get().result.getValue(BookState::class.java)

    /** Runs [block] off the main thread while the main looper delivers the Firebase callbacks. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO so that this thread stays free to pump the main looper.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // The loop idles until the block finishes. A block that waits on something other than the
        // main looper keeps it spinning.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // await returns at once here, and rethrows the block's exception if it failed.
        return runBlocking { result.await() }
    }
}
