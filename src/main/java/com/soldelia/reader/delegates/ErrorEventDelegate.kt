/*
 * Carries error events from producers to observers through a shared flow, and builds snackbar
 * events whose message text comes from remote configuration. Callers build an event with one of
 * the create methods and pass it to emitErrorEvent; collectors of errorEventChannel then receive
 * it, and a null event is also allowed through.
 */
package com.soldelia.reader.delegates

import com.soldelia.reader.repositories.RemoteConfigRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

interface ErrorEventDelegate {
    val errorEventChannel: SharedFlow<ErrorEvent?>

    suspend fun emitErrorEvent(event: ErrorEvent?)

    suspend fun createGeneralErrorEvent(): ErrorEvent.SnackbarErrorEvent

    suspend fun createBookOpenErrorEvent(): ErrorEvent.SnackbarErrorEvent

    interface ErrorEvent {
        data class SnackbarErrorEvent(
            val message: String,
            val confirmActionRes: Int? = null,
        ) : ErrorEvent
    }

    class Default(private val remoteConfigRepository: RemoteConfigRepository) : ErrorEventDelegate {
        /**
         * With no replay and no buffer, emit suspends until every active collector has taken the
         * event, and an event emitted while nobody collects is dropped rather than kept for later.
         */
        private val _errorEventChannel = MutableSharedFlow<ErrorEvent?>()

        override val errorEventChannel: SharedFlow<ErrorEvent?> = _errorEventChannel.asSharedFlow()

        override suspend fun emitErrorEvent(event: ErrorEvent?) {
            _errorEventChannel.emit(event)
        }

        override suspend fun createGeneralErrorEvent() = ErrorEvent.SnackbarErrorEvent(
            message = remoteConfigRepository.generalErrorMessage,
        )

        override suspend fun createBookOpenErrorEvent() = ErrorEvent.SnackbarErrorEvent(
            message = remoteConfigRepository.bookOpenErrorMessage,
        )
    }
}
