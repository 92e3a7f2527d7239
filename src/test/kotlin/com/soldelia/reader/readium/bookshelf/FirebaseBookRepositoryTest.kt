package com.soldelia.reader.readium.bookshelf

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.soldelia.reader.TestShop
import com.soldelia.reader.data.db.DbBook
import com.soldelia.reader.di.AppModule
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.streamer.Streamer
import org.readium.r2.testapp.soldelia.Highlight
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseBookRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val booksDao = AppModule.provideBooksDao(AppModule.provideDitoDatabase(context))
    /**
     * Built from AppModule providers over the same DAO that the legacy-progress test writes to
     * directly.
     */
    private val repository = AppModule.provideBookRepository(AppModule.provideFirebaseAuth(), AppModule.provideFirebaseDatabase(), booksDao)
    /**
     * ISBN of the sample EPUB under the test resources; the highlight test expects it back as the
     * string form of this number.
     */
    private val isbn = 9789100000011L

    init {
        TestShop.start()
        // The database stand-in lives as long as the JVM: start from empty users
        listOf("1001", "1002").forEach { FirebaseDatabase.getInstance().getReference("users/$it").removeValue() }
        // User 1001 owns the data in most steps; the first test switches to 1002 to check
        // isolation.
        TestShop.signIn("1001")
    }

    /** Runs [block] off the main thread while the main looper, where the Firebase stand-ins call back, turns. */
    private fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper repeatedly until the block finishes or 10 seconds pass.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        check(result.isCompleted) { "timed out" }
        // One more idle runs callbacks posted after the block completed.
        shadowOf(Looper.getMainLooper()).idle()
        // The result is already complete, so runBlocking returns at once and rethrows the block's
        // exception if it failed.
        return runBlocking { result.await() }
    }

    private lateinit var publication: Publication

    @Before
    fun openSampleBook() {
        val file = File(context.cacheDir, "$isbn.epub")
        // The resource is copied to a file because the streamer opens file assets; the !! fails at
        // once if the resource is missing.
        javaClass.getResourceAsStream("/shopstub/books/$isbn.epub")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        publication = await { Streamer(context).open(FileAsset(file, MediaType.EPUB), false).getOrThrow() }
    }

    @Test
    fun booksBookmarksAndHighlightsPerUser() {
        // The fifth position, so the saved progression differs from a default start.
        val locator = await { publication.positions()[4] }
        // The first insert returns true and a duplicate insert returns false.
        assertTrue(await { repository.insertBook(isbn, "Provbok", MediaType.EPUB, publication) })
        assertFalse(await { repository.insertBook(isbn, "Provbok", MediaType.EPUB, publication) })
        await { repository.saveProgression(locator, isbn) }
        val book = await { repository.books().first() }.single()
        // Progression is stored as locator JSON and parses back equal to the saved locator.
        assertEquals(locator, Locator.fromJSON(JSONObject(book.progressionLocator!!)))
        assertEquals(book, await { repository.get(isbn) })

        await { repository.insertBookmark(isbn, publication, locator) }
        // single() also asserts that exactly one bookmark exists.
        val bookmark = await { repository.bookmarksForBook(isbn).first() }.single()
        assertEquals(locator.href, bookmark.resourceHref)
        await { repository.addHighlight(isbn, "Provbok", Highlight.Style.HIGHLIGHT, 1, locator, "") }
        val id = await { repository.highlightsForBook(isbn).first() }.single().id
        await { repository.updateHighlightStyle(id, Highlight.Style.UNDERLINE, 2) }
        await { repository.updateHighlightAnnotation(id, "Viktigt") }
        // Both the style update and the annotation update are persisted on the same highlight.
        assertEquals(Highlight(id, isbn.toString(), "Provbok", Highlight.Style.UNDERLINE, 2, locator, "Viktigt"), await { repository.highlightById(id) })

        TestShop.signIn("1002")
        // With 1002 signed in, none of 1001's book, bookmarks or highlights are visible.
        assertFalse(await { repository.exists(isbn.toString()) })
        assertEquals(0, await { repository.bookmarksForBook(isbn).first() }.size)
        assertEquals(0, await { repository.highlightsForBook(isbn).first() }.size)

        TestShop.signIn("1001")
        await { repository.deleteBookmark(bookmark.id) }
        await { repository.deleteHighlight(id) }
        // After deleting as 1001, the lists are empty and the lookups return null or false.
        await { repository.deleteBook(isbn) }
        assertEquals(0, await { repository.bookmarksForBook(isbn).first() }.size)
        assertNull(await { repository.highlightById(id) })
        assertFalse(await { repository.exists(isbn.toString()) })
    }

    @Test
    fun legacyProgressBecomesClampedPositionLocator() {
        val positions = await { publication.positions() }
        // Seeds a legacy row with a percentage, then inserts the book so the repository converts
        // that percentage into a locator.
        fun insertWithLegacyProgress(isbn: Long, progress: Double?): String? {
            val dbBook = DbBook("p$isbn", "$isbn", "Bok", "", "", DbBook.Format.EBOOK, false, progress, false)
            await { booksDao.insertAll(listOf(dbBook)) }
            await { repository.insertBook(isbn, "Bok", MediaType.EPUB, publication) }
            return await { repository.get(isbn) }!!.progressionLocator
        }
        // 50% picks index size / 2; with 10 positions that is index 5.
        assertEquals(positions[positions.size / 2].toJSON().toString(), insertWithLegacyProgress(1, 50.0))
        // 100% gives the last position rather than index size, which would be out of range.
        assertEquals(positions.last().toJSON().toString(), insertWithLegacyProgress(2, 100.0))
        // Zero and missing progress both give no locator.
        assertNull(insertWithLegacyProgress(3, 0.0))
        assertNull(insertWithLegacyProgress(4, null))
    }

    @Test
    fun saveProgressionFallsBackToProgression() {
        await { repository.insertBook(isbn, "Provbok", MediaType.EPUB, publication) }
        // A null, NaN or infinite totalProgression falls back to the progression 0.3, while a
        // finite 0.4 is kept.
        for (total in listOf(null, Double.NaN, Double.POSITIVE_INFINITY, 0.4)) {
            val locations = Locator.Locations(progression = 0.3, totalProgression = total)
            await { repository.saveProgression(Locator("/OEBPS/kapitel2.xhtml", "application/xhtml+xml", locations = locations), isbn) }
            val saved = Locator.fromJSON(JSONObject(await { repository.get(isbn) }!!.progressionLocator!!))!!
            // The message is the total under test, so a failure names the case that broke.
            assertEquals("$total", if (total == 0.4) 0.4 else 0.3, saved.locations.totalProgression)
        }
    }
}
