/*
 * Tests BookshelfRepository against an in-memory Room database and a fake ApiClient whose
 * purchased-books call waits on a CompletableDeferred. Each test starts refresh on a
 * Default-dispatcher scope. It then drives the fake by completing that deferred normally,
 * exceptionally or never, and blocks on the repository's isLoading and bookshelfBooks state flows
 * to observe the outcome. The scope and the database are torn down after every test.
 */
package com.soldelia.reader.ui.bookshelf

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.soldelia.reader.data.api.ApiClient
import com.soldelia.reader.data.api.models.AuthRequest
import com.soldelia.reader.data.api.models.DrmType
import com.soldelia.reader.data.api.models.PurchasedBooksResponse
import com.soldelia.reader.data.db.DbBook
import com.soldelia.reader.data.db.DitoDatabase
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookshelfRepositoryTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), DitoDatabase::class.java).build()
    /**
     * getPurchasedBooks suspends until this deferred is completed, which lets a test hold the
     * fetch open while it checks the loading state.
     */
    private val response = CompletableDeferred<PurchasedBooksResponse>()
    private val api = object : ApiClient {
        override suspend fun auth(authRequest: AuthRequest) = error("unused")
        override suspend fun getPurchasedBooks() = response.await()
    }
    private val repository = BookshelfRepository(api, db.booksDao())
    /**
     * refresh runs here, off the test thread, so the runBlocking waits in await don't block it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * A StateFlow replays its current value, so a predicate that already holds returns at once.
     * Otherwise this waits up to 10 seconds and throws on timeout.
     */
    private fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(predicate) } }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    @Test
    fun refreshLoadsThenPublishesTheFetchedBooks() {
        scope.launch { repository.refresh(force = true) }
        // Completing the response only after loading turns true ensures that the fetch is already
        // suspended inside the fake.
        repository.isLoading.await { it }
        response.complete(
            PurchasedBooksResponse(PurchasedBooksResponse.Data(listOf(PurchasedBooksResponse.Book(
                "p-1", "111", "Titel", listOf("A", "B"), "u", PurchasedBooksResponse.Format.AUDIO, DrmType.ADOBE, 40.0,
                PurchasedBooksResponse.SupplierRestrictions(true),
            ))))
        )
        // Waits past the null and empty values until a successful, non-empty map arrives.
        val books = repository.bookshelfBooks.await { it?.getOrNull()?.isNotEmpty() == true }!!.getOrThrow()
        // The two author names are joined as "A, B", and the DRM type and the supplier restriction
        // come back as booleans in the row.
        assertEquals(mapOf(DbBook("p-1", "111", "Titel", "A, B", "u", DbBook.Format.AUDIO, true, 40.0, true) to null), books)
        assertEquals(false, repository.isLoading.value)
    }

    @Test
    fun aNewRefreshReplacesTheRunningCollector() {
        val first = scope.launch { repository.refresh(force = true) }
        repository.isLoading.await { it }
        val second = scope.launch { repository.refresh(force = true) }
        // The first refresh never gets a response, so it can finish only by being replaced. The
        // second stays suspended on the same deferred.
        runBlocking { withTimeout(10_000) { first.join() } }
        assertTrue(second.isActive)
    }

    @Test
    fun failedFetchPublishesAnError() {
        scope.launch { repository.refresh(force = true) }
        // The failure reaches refresh when await on the deferred rethrows it, whether the deferred
        // completed before or after the call.
        response.completeExceptionally(IOException("offline"))
        val result = repository.bookshelfBooks.await { it?.isFailure == true }!!
        // The IOException's message is carried into a BookshelfStoreException.
        assertEquals(BookshelfRepository.BookshelfStoreException("offline"), result.exceptionOrNull())
        // Loading is reset after a failure as well.
        assertEquals(false, repository.isLoading.await { !it })
    }
}
