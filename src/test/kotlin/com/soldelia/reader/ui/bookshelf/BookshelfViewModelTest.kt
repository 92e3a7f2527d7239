/*
 * Tests how BookshelfViewModel derives each UiBook's download state and progress text. The view
 * model is assembled by hand from the real repositories and delegates over an in-memory Room
 * database, a fake ApiClient that returns fixed purchases, and the Firebase book states of user
 * 1099. Tests seed the database or Firebase first. They then poll the view model's bookshelfBooks
 * until it maps every isbn to the expected value or the polling rounds run out.
 */
package com.soldelia.reader.ui.bookshelf

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldelia.reader.TestShop
import com.soldelia.reader.data.api.ApiClient
import com.soldelia.reader.data.api.models.AuthRequest
import com.soldelia.reader.data.api.models.DrmType
import com.soldelia.reader.data.api.models.PurchasedBooksResponse
import com.soldelia.reader.data.api.models.PurchasedBooksResponse.Format
import com.soldelia.reader.data.db.DbDownload
import com.soldelia.reader.data.db.DitoDatabase
import com.soldelia.reader.delegates.ConnectivityDelegate
import com.soldelia.reader.delegates.ErrorEventDelegate
import com.soldelia.reader.download.DownloadRepository
import com.soldelia.reader.readium.bookshelf.FirebaseBookRepository
import com.soldelia.reader.repositories.AuthRepository
import com.soldelia.reader.repositories.FirebaseAuthRepository
import com.soldelia.reader.repositories.RemoteConfigRepository
import com.soldelia.reader.ui.models.UiBook
import com.soldelia.reader.ui.models.UiBook.DownloadState
import com.soldelia.reader.ui.search.LocalSearchDelegate
import com.soldelia.reader.utils.ResourceProviderDelegate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.Readium
import org.readium.r2.testapp.ReadiumManager
import org.readium.r2.testapp.soldelia.CountDownTimerDelegate
import org.readium.r2.testapp.soldelia.ReadiumImportDelegate
import org.readium.r2.testapp.soldelia.ReadiumModule
import org.readium.r2.testapp.soldelia.models.BookState
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BookshelfViewModel joined as the Hilt graph joins it, with a shop answering [books] and an in-memory Room. */
@RunWith(RobolectricTestRunner::class)
class BookshelfViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because the tests insert download rows directly on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, DitoDatabase::class.java).allowMainThreadQueries().build()
    /**
     * A separate user id keeps these progress records apart from user 1001's, which the screen
     * tests use.
     */
    private val bookStates = FirebaseDatabase.getInstance().getReference("users").child("1099").child("books")

    init {
        // Signing in and clearing the user's book states before any test means that progress from
        // an earlier run cannot show up.
        TestShop.signIn("1099")
        bookStates.removeValue()
    }

    @After
    fun tearDown() = db.close()

    /**
     * A fixture book without DRM or supplier restriction, titled from its isbn; only the format
     * varies.
     */
    private fun book(isbn: String, format: Format = Format.EBOOK) = PurchasedBooksResponse.Book(
        "p-$isbn", isbn, "Bok $isbn", listOf("A"), "", format, DrmType.NONE, null, PurchasedBooksResponse.SupplierRestrictions(false)
    )

    private fun viewModel(vararg books: PurchasedBooksResponse.Book): BookshelfViewModel {
        val api = object : ApiClient {
            override suspend fun auth(authRequest: AuthRequest) = error("unused")
            // Returns the same purchases on every call.
            override suspend fun getPurchasedBooks() = PurchasedBooksResponse(PurchasedBooksResponse.Data(books.toList()))
        }
        val auth = FirebaseAuth.getInstance()
        val bookRepository = FirebaseBookRepository(auth, FirebaseDatabase.getInstance(), db.booksDao())
        val readium = Readium(app)
        // The reader repository runs on GlobalScope, outside the view model's scope.
        val readerRepository = ReadiumModule.provideReaderRepository(app, GlobalScope, readium, bookRepository, CountDownTimerDelegate.Default())
        return BookshelfViewModel(
            app, BookshelfRepository(api, db.booksDao()), bookRepository,
            DownloadRepository(app, db.downloadDao(), AuthRepository(api, FirebaseAuthRepository(auth))),
            ReadiumManager(readerRepository), ReadiumImportDelegate.Default(app, readium, bookRepository),
            LocalSearchDelegate.Default(), ResourceProviderDelegate.Default(app),
            ErrorEventDelegate.Default(RemoteConfigRepository(FirebaseRemoteConfig.getInstance())), ConnectivityDelegate.Default(app),
        )
    }

    /** Waits until bookshelfBooks maps each isbn to [expected] through [select]. */
    private fun BookshelfViewModel.assertBooks(expected: Map<String, Any>, select: (UiBook) -> Any) {
        var latest = emptyList<UiBook>()
        // The collector runs on viewModelScope and is driven by idling the main looper in the loop
        // below.
        val job = viewModelScope.launch { bookshelfBooks.collect { latest = it } }
        var actual = emptyMap<String, Any>()
        // Up to 500 rounds with 10 ms sleeps. The loop stops early on a match; otherwise the last
        // snapshot goes to the assertion.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            actual = latest.associate { it.isbn to select(it) }
            if (actual == expected) break
            Thread.sleep(10)
        }
        job.cancel()
        // Cancelling the whole scope stops the view model's own coroutines once the check is done.
        viewModelScope.cancel()
        assertEquals(expected, actual)
    }

    @Test
    fun downloadStateFollowsTheDownloadedBytes() {
        val viewModel = viewModel(book("1"), book("2"), book("3"), book("4"))
        // With a total of 1000, 499 bytes still counts as Pending, while 501 already shows
        // Downloading with fraction 0.501.
        db.downloadDao().insertDownload(DbDownload("2", 499, 1000))
        db.downloadDao().insertDownload(DbDownload("3", 501, 1000))
        // A complete row is Downloaded. A book without any row, like isbn 1, is Idle.
        db.downloadDao().insertDownload(DbDownload("4", 1000, 1000))
        viewModel.assertBooks(
            mapOf("1" to DownloadState.Idle(), "2" to DownloadState.Pending, "3" to DownloadState.Downloading(0.501f), "4" to DownloadState.Downloaded())
        ) { it.downloadState }
    }

    @Test
    fun progressTextSaysReadListenedOrFinished() {
        // Progress is stored as a locator JSON string whose totalProgression drives the text.
        for ((isbn, progress) in listOf("1" to 0.25, "2" to 0.5, "3" to 1.0)) {
            val locator = Locator("c.xhtml", "application/xhtml+xml", locations = Locator.Locations(totalProgression = progress))
            bookStates.child(isbn).setValue(BookState(isbn, progressionLocator = locator.toJSON().toString()))
        }
        // Ebooks say "läst" and audiobooks "lyssnat". 0.25 becomes "25% läst", 1.0 becomes
        // "Färdigläst", and books without a stored state show 0%.
        viewModel(book("1"), book("2", Format.AUDIO), book("3"), book("4"), book("5", Format.AUDIO)).assertBooks(
            mapOf("1" to "25% läst", "2" to "50% lyssnat", "3" to "Färdigläst", "4" to "0% läst", "5" to "0% lyssnat")
        ) { it.progressText }
    }
}
