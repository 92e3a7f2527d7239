/*
 * Keeps a signed-in user's books, bookmarks and highlights in Firebase Realtime Database under
 * users/<uid> and serves them through BookRepository as suspend calls and Flows. Live reads
 * register a value listener inside callbackFlow and hand awaitClose an object that is run when the
 * collector stops. One-shot reads and the book insert bridge a Firebase listener or task to a
 * coroutine with suspendCoroutine. Deletes and field updates go through changeChild, which queries
 * children by a property and registers a child-event listener carrying the change to apply.
 * Inserting a text book turns a legacy percentage from the local BooksDao into a starting Locator.
 */
package com.soldelia.reader.readium.bookshelf

import com.soldelia.reader.data.db.BooksDao
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.joda.time.DateTime
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.indexOfFirstWithHref
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.testapp.soldelia.BookRepository
import org.readium.r2.testapp.soldelia.Highlight
import org.readium.r2.testapp.soldelia.resolveFallbackTitle
import org.readium.r2.testapp.soldelia.models.BookState
import org.readium.r2.testapp.soldelia.models.Bookmark
import timber.log.Timber

class FirebaseBookRepository(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase,
    private val booksDao: BooksDao
) : BookRepository {

    /**
     * Thrown into the insertBook caller when setValue fails; its message carries the uid and the
     * full BookState.
     */
    class SoldeliaFirebaseImportException(message: String) : RuntimeException(message)

    /**
     * Recomputed on every access, as are the references below, so each call builds its path from
     * whoever is signed in at that moment.
     */
    private val uid: String
        get() = firebaseAuth.currentUser?.uid.orEmpty()

    private val userReference: DatabaseReference
        get() = firebaseDatabase.getReference("users").child(uid)

    internal val booksReference: DatabaseReference
        get() = userReference.child("books")

    internal val bookmarksReference: DatabaseReference
        get() = userReference.child("bookmarks")

    internal val highlightsReference: DatabaseReference
        get() = userReference.child("highlights")

    override fun books(): Flow<List<BookState>> =
        callbackFlow {
            val valuesListener = FirebaseBookRepositoryBooksListener(this)
            booksReference.addValueEventListener(valuesListener)
            // awaitClose suspends the producer until the flow is cancelled or closed, then runs
            // the given object; the listener object is passed to it alongside this repository.
            awaitClose(FirebaseBookRepositoryRemoveBooksListener(this@FirebaseBookRepository, valuesListener))
        }.flowOn(Dispatchers.IO)

    /**
     * Suspends until the listener object resumes the continuation; it takes the ISBN as a string,
     * while get and insertBook take a Long.
     */
    override suspend fun exists(isbn: String): Boolean {
        return suspendCoroutine { continuation ->
            booksReference.child(isbn)
                .addListenerForSingleValueEvent(FirebaseBookRepositoryExistsListener(continuation))
        }
    }

    /**
     * Reads the node keyed by the ISBN once; the result, possibly null, comes from whatever the
     * listener resumes with.
     */
    override suspend fun get(isbn: Long): BookState? {
        return suspendCoroutine { continuation ->
            booksReference.child(isbn.toString())
                .addListenerForSingleValueEvent(FirebaseBookRepositoryGetListener(continuation))
        }
    }

    override suspend fun insertBook(
        isbn: Long,
        title: String,
        mediaType: MediaType,
        publication: Publication
    ): Boolean {
        // Returns false without writing if a node already exists under this ISBN.
        if (exists(isbn.toString())) {
            Timber.d("Found existing book, exiting insertion!")
            return false
        }
        // lastUpdated is epoch milliseconds. Audiobooks get no progression locator and the AUDIO
        // format; every other profile gets TEXT and a locator from the legacy progress.
        val book = BookState(
            isbn = isbn.toString(),
            title = title,
            lastUpdated = DateTime().toDate().time,
            progressionLocator = if (isAudio(publication)) null else resolveLocator(isbn, publication),
            format = if (isAudio(publication)) BookState.Format.AUDIO else BookState.Format.TEXT
        )
        // The write's outcome is known only when its task completes
        return suspendCoroutine { continuation ->
            booksReference.child(isbn.toString()).setValue(book)
                .addOnSuccessListener {
                    FirebaseBookRepositoryLogBookInserted(it)
                    continuation.resume(true)
                }
                .addOnFailureListener { e ->
                    Timber.e(e, "insertBook() called: Failure! – Isbn: $isbn")
                    // A failed write resumes the caller with an exception rather than false, so
                    // false only ever means "already present".
                    continuation.resumeWithException(SoldeliaFirebaseImportException("UserId: $uid, \nBookState = $book"))
                }
        }
    }

    private fun isAudio(publication: Publication) =
        publication.conformsTo(Publication.Profile.AUDIOBOOK)

    private suspend fun resolveLocator(isbn: Long, publication: Publication): String? {
        // No local row, or a null legacyProgress, means no starting locator.
        val progress = booksDao.getBook(isbn.toString())?.legacyProgress ?: return null
        // The negated comparison also rejects NaN, so zero, negative, NaN progress or an empty
        // position list all yield null.
        return if (!(progress > 0.0) ||
            publication.positions().isEmpty()
        ) null else {
            createLocator(publication, progress).toJSON().toString()
        }
    }

    // Maps a percentage (0-100) onto the publication's position list.
    private suspend fun createLocator(
        publication: Publication,
        bookPositionPercentage: Double
    ): Locator {
        val positions = publication.positions().size
        // toInt truncates toward zero: 37.5% of 250 positions gives 93.75, so index 93.
        var position = (bookPositionPercentage / 100 * positions).toInt()
        position =
            when {
                // Clamps to valid indexes: 100% of 250 gives 250, which becomes 249.
                position >= positions -> positions - 1
                position < 0 -> 0
                else -> position
            }
        Timber.d("Setting position $position")
        val locator = publication.positions()[position]
        Timber.d("Created locator based on legacy progress: $locator")
        return locator
    }

    override suspend fun deleteBook(isbn: Long) {
        // Matches books by their stored "isbn" property, not by node key, and returns before the
        // change is applied.
        changeChild(booksReference, "isbn", isbn.toString(), FirebaseBookRepositoryDeleteBookChange)
    }

    override suspend fun saveProgression(locator: Locator, isbn: Long) {
        changeChild(booksReference, "isbn", isbn.toString(), FirebaseBookRepositorySaveProgressionChange(locator))
    }

    override suspend fun insertBookmark(isbn: Long, publication: Publication, locator: Locator) {
        // The locator's href must appear in the reading order; otherwise the !! throws.
        val index = publication.readingOrder.indexOfFirstWithHref(locator.href)!!
        // push() creates a unique child key locally before any write, so the bookmark's id equals
        // its node key and deleteBookmark can find it by "id".
        val reference = bookmarksReference.push()
        val bookmark =
            Bookmark(
                id = reference.key!!,
                creation = DateTime().toDate().time,
                isbn = isbn.toString(),
                publicationId = publication.metadata.identifier ?: publication.metadata.title,
                resourceIndex = index.toLong(),
                resourceHref = locator.href,
                resourceType = locator.type,
                resourceTitle = locator.title ?: locator.href.resolveFallbackTitle(publication)
                ?: "",
                location = locator.locations.toJSON().toString(),
                locatorText = Locator.Text().toJSON().toString()
            )
        // Not awaited: the function returns before the write completes, and a failure is only
        // logged.
        reference.setValue(bookmark)
            .addOnSuccessListener { FirebaseBookRepositoryLogBookmarkInserted(it) }
            .addOnFailureListener { Timber.e(it) }
    }

    override fun bookmarksForBook(isbn: Long): Flow<List<Bookmark>> =
        callbackFlow {
            val valuesListener = FirebaseBookRepositoryBookmarksListener(this)
            // Filters bookmarks by their "isbn" string, so only this book's entries reach the
            // listener.
            bookmarksReference
                .orderByChild("isbn")
                .equalTo(isbn.toString())
                .addValueEventListener(valuesListener)
            // The removal object also gets the ISBN, besides the listener.
            awaitClose(
                FirebaseBookRepositoryRemoveBookmarksListener(this@FirebaseBookRepository, isbn, valuesListener)
            )
        }.flowOn(Dispatchers.IO)

    override suspend fun deleteBookmark(bookmarkId: String) {
        changeChild(bookmarksReference, "id", bookmarkId, FirebaseBookRepositoryDeleteBookmarkChange)
    }

    override suspend fun highlightById(id: String): Highlight? {
        // Uses a one-shot get() on a query by "id" instead of a node key; success and failure each
        // get a wrapper holding the continuation.
        return suspendCoroutine { continuation ->
            highlightsReference.orderByChild("id").equalTo(id).get()
                .addOnSuccessListener(
                    FirebaseBookRepositoryOnSuccessListener(
                        FirebaseBookRepositoryHighlightByIdResult(continuation)
                    )
                )
                .addOnFailureListener(FirebaseBookRepositoryHighlightByIdFailure(continuation))
        }
    }

    override fun highlightsForBook(isbn: Long): Flow<List<Highlight>> =
        callbackFlow {
            val valuesListener = FirebaseBookRepositoryHighlightsListener(this)
            highlightsReference
                .orderByChild("isbn")
                .equalTo(isbn.toString())
                .addValueEventListener(valuesListener)
            awaitClose(
                FirebaseBookRepositoryRemoveHighlightsListener(this@FirebaseBookRepository, isbn, valuesListener)
            )
        }.flowOn(Dispatchers.IO)

    override suspend fun addHighlight(
        isbn: Long,
        title: String,
        style: Highlight.Style,
        tint: Int,
        locator: Locator,
        annotation: String
    ) {
        // As with bookmarks, the push key becomes the highlight id, which later deletes and
        // updates query by.
        val reference = highlightsReference.push()
        val highlight =
            Highlight(
                id = reference.key!!,
                isbn = isbn.toString(),
                title = title,
                style = style,
                tint = tint,
                locator = locator,
                annotation = annotation
            )
        // Fire-and-forget, like insertBookmark; only failures are logged.
        reference.setValue(highlight)
            .addOnSuccessListener { FirebaseBookRepositoryLogHighlightAdded(it) }
            .addOnFailureListener { Timber.e(it) }
    }

    override suspend fun deleteHighlight(id: String) {
        changeChild(highlightsReference, "id", id, FirebaseBookRepositoryDeleteHighlightChange)
    }

    override suspend fun updateHighlightAnnotation(id: String, annotation: String) {
        // Only the annotation field is listed, so the change passed to changeChild gets a
        // one-entry map.
        val updates = mapOf("annotation" to annotation)
        changeChild(highlightsReference, "id", id, FirebaseBookRepositoryUpdateHighlightAnnotationChange(updates))
    }

    override suspend fun updateHighlightStyle(id: String, style: Highlight.Style, tint: Int) {
        // The style is stored by its enum name, with the tint alongside it as a separate field.
        val updates = mapOf("style" to style.name, "tint" to tint)
        changeChild(highlightsReference, "id", id, FirebaseBookRepositoryUpdateHighlightStyleChange(updates))
    }

    /**
     * Not suspending: it registers a listener and returns at once, so its suspend callers finish
     * before any matching child is changed.
     */
    private fun changeChild(
        reference: DatabaseReference,
        firebaseProperty: String,
        equalTo: String,
        task: (DatabaseReference) -> Unit
    ) {
        val query = reference.orderByChild(firebaseProperty)
            .equalTo(equalTo)
        // The listener receives both the change task and the query it is attached to.
        query.addChildEventListener(FirebaseBookRepositoryChangeChildListener(task, query))
    }

    companion object {
        internal const val TAG = "FirebaseBookRepository"
    }
}
