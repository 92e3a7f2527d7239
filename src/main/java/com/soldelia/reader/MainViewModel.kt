/*
 * Holds main-screen state: login status derived from the auth token, help properties from remote
 * config, and a shared event stream for one-off actions such as launching the reader or toggling
 * help. When created, it starts collecting force-update properties from remote config and turns
 * them into an optional update prompt in inAppUpdateState, which the UI clears with
 * dismissInAppUpdate. The recommended-update prompt is rate-limited by a next-prompt timestamp
 * stored in SharedPreferences. The minimum-version prompt is set on every non-null emission that
 * meets its condition.
 */
package com.soldelia.reader

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldelia.reader.repositories.AuthRepository
import com.soldelia.reader.repositories.HelpProperties
import com.soldelia.reader.repositories.RemoteConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.readium.r2.testapp.ReadiumManager
import org.readium.r2.testapp.reader.ReaderActivityContract
import timber.log.Timber

@HiltViewModel
class MainViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val sharedPreferences: SharedPreferences,
    private val readiumManager: ReadiumManager,
    private val _eventChannel: MutableSharedFlow<DitoEvent>,
) : ViewModel() {

    /**
     * Null means no update prompt to show; a non-null value carries the message and an optional
     * dismiss label.
     */
    private val _inAppUpdateState = MutableStateFlow<InAppUpdateData?>(null)
    val inAppUpdateState = _inAppUpdateState.asStateFlow()

    /**
     * Sits after _inAppUpdateState so that field is already initialized when the collector starts
     * writing to it.
     */
    init {
        handleInAppUpdate()
    }

    val eventChannel: SharedFlow<DitoEvent>
        get() = _eventChannel.asSharedFlow()

    /**
     * Each access builds a new mapped flow; any non-null token counts as logged in.
     */
    val isLoggedIn: Flow<Boolean>
        get() = authRepository.token
            .map { token -> token != null }

    val helpPropertiesState: StateFlow<HelpProperties>
        get() = remoteConfigRepository.helpProperties

    fun launchReader(arguments: ReaderActivityContract.Arguments) = viewModelScope.launch {
        _eventChannel.emit(DitoEvent.LaunchReader(arguments))
    }

    fun closeBook(bookId: Long) = viewModelScope.launch {
        readiumManager.closeBook(bookId)
    }

    fun logout() =
        viewModelScope.launch {
            authRepository.signOut()
        }

    /**
     * collectLatest cancels handling of an older emission when a newer one arrives; if neither
     * branch matches, the current prompt state is left unchanged.
     */
    private fun handleInAppUpdate() {
        viewModelScope.launch {
            remoteConfigRepository
                .forceUpdateProperties
                .filterNotNull()
                .collectLatest { forceUpdateProperties ->
                    Timber.d("BuildConfig.VERSION_CODE: ${BuildConfig.VERSION_CODE}")
                    Timber.d("properties.versionMin: ${forceUpdateProperties.versionMin}")
                    with(forceUpdateProperties) {
                        when {
                            // A build below the minimum gets a prompt with no negative label, and
                            // no timestamp is stored, so it is not rate-limited.
                            BuildConfig.VERSION_CODE < versionMin ->
                                _inAppUpdateState.value = InAppUpdateData(
                                    message = versionMinMessage,
                                )
                            // The -1L default means a first check always passes, since any current
                            // time is greater.
                            BuildConfig.VERSION_CODE < versionRecommended &&
                            sharedPreferences.getLong(
                                VERSION_RECOMMENDED_NEXT_PROMPT_TIME,
                                -1L
                            ) < System.currentTimeMillis() -> {
                                // Only this branch sets a negative label, so only the recommended
                                // prompt can be ignored.
                                _inAppUpdateState.value = InAppUpdateData(
                                    message = versionRecommendedMessage,
                                    negativeLabelRes = R.string.update_available_ignore,
                                )
                                // Stores the time after which the recommended update is shown again
                                sharedPreferences.edit {
                                    // Five days is 432,000,000 ms, so a prompt shown at time T is
                                    // suppressed until after T + 432,000,000.
                                    putLong(
                                        VERSION_RECOMMENDED_NEXT_PROMPT_TIME,
                                        System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(
                                            5,
                                            TimeUnit.DAYS
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Clearing is not persisted; a later properties emission can set the prompt again.
     */
    fun dismissInAppUpdate() {
        viewModelScope.launch {
            _inAppUpdateState.update {
                null
            }
        }
    }

    fun onHelpClicked() {
        viewModelScope.launch {
            _eventChannel.emit(DitoEvent.ToggleHelpSection)
        }
    }

    /**
     * One-off UI actions sent through the shared event flow rather than kept as state.
     */
    sealed class DitoEvent {
        data class LaunchReader(val arguments: ReaderActivityContract.Arguments) : DitoEvent()
        object ToggleHelpSection : DitoEvent()
    }
}

const val VERSION_RECOMMENDED_NEXT_PROMPT_TIME = "version_days_since_last_check"
