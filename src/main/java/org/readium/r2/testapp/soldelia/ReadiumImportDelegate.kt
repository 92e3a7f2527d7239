/*
 * Imports a book file into Readium, records it through a book repository and reports the outcome
 * through an onEvent callback. A non-license file is wrapped as an asset directly. An LCP license
 * document is first exchanged for the licensed publication through the LCP service. The asset is
 * then opened by the streamer, and only a publication that opened is handed to the repository.
 * Each outcome emits one event, but an exception from insertBook other than
 * SoldeliaFirebaseImportException propagates with no event.
 */
package org.readium.r2.testapp.soldelia

import android.content.Context

import com.soldelia.reader.readium.bookshelf.FirebaseBookRepository

import java.io.File

import org.readium.r2.lcp.LcpService
import org.readium.r2.shared.extensions.mediaType
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.testapp.Readium

import timber.log.Timber

interface ReadiumImportDelegate {
    /**
     * Failures before the database step carry a user message, which may be null.
     * ImportDatabaseFailed marks a false result from the repository insert.
     */
    sealed interface Event {
        object ImportDatabaseFailed : Event
        object ImportPublicationSuccess : Event
        data class ImportPublicationFailed(val userMessage: String?) : Event
    }

    suspend fun importPublication(isbn: Long, title: String, sourceFile: File, onEvent: (Event) -> Unit)

    class Default(
        private val context: Context,
        private val readium: Readium,
        private val bookRepository: BookRepository
    ) : ReadiumImportDelegate {
        override suspend fun importPublication(isbn: Long, title: String, sourceFile: File, onEvent: (Event) -> Unit) {
            val sourceAsset: FileAsset = readium.let {
                var mediaType: MediaType? = sourceFile.mediaType()
                val lcpService = it.lcpService
                when {
                    // Any non-license file is opened as it is, including one whose media type
                    // could not be detected and is null.
                    mediaType != MediaType.LCP_LICENSE_DOCUMENT -> {
                        FileAsset(sourceFile, mediaType)
                    }

                    lcpService.isSuccess -> {
                        // onFailure is inline, so this return leaves importPublication itself and
                        // the streamer is never reached.
                        lcpService.getOrThrow().acquirePublication(sourceFile).onFailure { error ->
                            Timber.e(error)
                            onEvent(Event.ImportPublicationFailed(error.message))
                            return
                        }.getOrThrow().let { publication: LcpService.AcquiredPublication ->
                            mediaType = MediaType.of(fileExtension = File(publication.suggestedFilename).extension)
                            FileAsset(publication.localFile, mediaType)
                        }
                    }

                    else -> {
                        val error =
                            lcpService.exceptionOrNull()!!
                        Timber.e(error)
                        onEvent(Event.ImportPublicationFailed(error.message))
                        return
                    }
                }
            }

            // allowUserInteraction = false keeps content protections from prompting the user while
            // the asset opens.
            readium.streamer.open(sourceAsset, allowUserInteraction = false).onFailure {
                Timber.e(it)
                onEvent(Event.ImportPublicationFailed(it.getUserMessage(context)))
            }.onSuccess { publication: Publication ->
                try {
                    // A false result from the repository becomes ImportDatabaseFailed rather than
                    // a failure with a message.
                    if (addPublicationToDatabase(
                            isbn,
                            title,
                            sourceAsset.mediaType(),
                            publication
                        )
                    ) {
                        onEvent(Event.ImportPublicationSuccess)
                    } else {
                        onEvent(Event.ImportDatabaseFailed)
                    }
                } catch (e: FirebaseBookRepository.SoldeliaFirebaseImportException) {
                    Timber.e(e)
                    onEvent(Event.ImportPublicationFailed(e.message))
                }
            }
        }

        private suspend fun addPublicationToDatabase(isbn: Long, title: String, mediaType: MediaType, publication: Publication): Boolean {
            return bookRepository.insertBook(isbn, title, mediaType, publication)
        }
    }
}
