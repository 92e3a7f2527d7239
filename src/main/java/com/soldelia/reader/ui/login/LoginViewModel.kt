/*
 * Drives the login screen: signIn launches a coroutine in the view model's scope that raises a
 * loading flag and collects sign-in results from the repository. Each result clears the flag. A
 * success is only logged, while a failure is mapped to an error event and passed to the delegated
 * emitErrorEvent. onErrorDismiss later sends null through the same channel.
 */
package com.soldelia.reader.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldelia.reader.R
import com.soldelia.reader.data.ApiException
import com.soldelia.reader.delegates.ErrorEventDelegate
import com.soldelia.reader.repositories.AuthRepository
import com.soldelia.reader.utils.ResourceProviderDelegate
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val resourceProviderDelegate: ResourceProviderDelegate,
    private val errorEventDelegate: ErrorEventDelegate
) : ViewModel(),
    ErrorEventDelegate by errorEventDelegate,
    ResourceProviderDelegate by resourceProviderDelegate {
    /**
     * Only this class writes the flag, and observers get the read-only isLoading view.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    fun signIn(userName: String, password: String) {
        viewModelScope.launch {
            _isLoading.emit(true)

            authRepository
                .signIn(userName, password)
                .collect { signInResult ->
                    _isLoading.emit(false)

                    signInResult
                        .onSuccess { user ->
                            Timber.d(user.toString())
                        }
                        .onFailure { exception ->
                            val errorEvent = when (exception) {
                                is ApiException.UnauthorizedException -> {
                                    // An unauthorized failure gets a snackbar with the
                                    // login-specific message, read through the delegated
                                    // getString.
                                    ErrorEventDelegate.ErrorEvent.SnackbarErrorEvent(getString(R.string.error_message_login))
                                }

                                else -> {
                                    // Any other exception falls back to the delegate's general
                                    // error event.
                                    createGeneralErrorEvent()
                                }
                            }

                            Timber.d("login failed. ErrorEvent: $errorEvent, Exception: $exception")

                            emitErrorEvent(errorEvent)
                        }
                }
        }
    }

    fun onErrorDismiss() {
        viewModelScope.launch {
            // Sends null in place of an event once the user dismisses the current error.
            emitErrorEvent(null)
        }
    }
}
