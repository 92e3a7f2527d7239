/*
 * Fetches remote config once, when the repository is constructed, and after a successful
 * fetch-and-activate publishes force-update version thresholds and help content through state
 * flows. Until then forceUpdateProperties holds null and helpProperties holds an empty
 * placeholder, and a failed fetch leaves both unchanged. The two error-message getters skip the
 * flows and read the store on every access.
 */
package com.soldelia.reader.repositories

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

class RemoteConfigRepository @Inject constructor(
        private val remoteConfig: FirebaseRemoteConfig
) {
    /**
     * Stays null until the first successful fetch-and-activate.
     */
    private val _forceUpdateProperties = MutableStateFlow<ForceUpdateProperties?>(null)
    val forceUpdateProperties: StateFlow<ForceUpdateProperties?>
        get() = _forceUpdateProperties

    private val _helpProperties =
        MutableStateFlow(HelpProperties("", "", emptyList()))
    val helpProperties = _helpProperties.asStateFlow()

    init {
        // The listener runs asynchronously after construction, so collectors may see the initial
        // values first.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                initForceUpdateProperties()
                initHelpText()
            }
        }
    }

    /**
     * Read on each access, so the value tracks whatever config is active at that moment.
     */
    val generalErrorMessage: String
        get() = remoteConfig.getString(GENERAL_ERROR_MESSAGE)

    val bookOpenErrorMessage: String
        get() = remoteConfig.getString(BOOK_OPEN_ERROR_MESSAGE)

    private fun initForceUpdateProperties() {
        val versionMin = remoteConfig.getLong(VERSION_MIN_VERSION)
        val versionMinMessage = remoteConfig.getString(VERSION_MIN_MESSAGE)
        val versionRecommended = remoteConfig.getLong(VERSION_RECOMMENDED_VERSION)
        val versionRecommendedMessage = remoteConfig.getString(VERSION_RECOMMENDED_MESSAGE)
        // The constructor takes both versions before both messages, unlike the order in which they
        // are read above.
        val forceUpdateProperties = ForceUpdateProperties(versionMin, versionRecommended, versionMinMessage, versionRecommendedMessage)
        Timber.d("forceUpdateProperties: $forceUpdateProperties")
        _forceUpdateProperties.value = forceUpdateProperties
    }

    private fun initHelpText() {
        val json = remoteConfig.getString("help")
        // On a serialization failure the method returns early, keeping the previous help value
        // instead of clearing it.
        val properties: HelpProperties = try {
            Json.decodeFromString(json)
        } catch (e: SerializationException) {
            Timber.e(e)
            return
        }
        Timber.d("helpProperties: $properties")
        _helpProperties.value = properties
    }

    data class ForceUpdateProperties(
            val versionMin: Long,
            val versionRecommended: Long,
            val versionMinMessage: String,
            val versionRecommendedMessage: String
    )
}

/**
 * These literal key names must match the parameter names defined in the remote config.
 */
const val GENERAL_ERROR_MESSAGE = "generalErrorMessage"
const val BOOK_OPEN_ERROR_MESSAGE = "bookOpenErrorMessage"
const val VERSION_MIN_VERSION = "androidMinVersion"
const val VERSION_MIN_MESSAGE = "androidMinMessage"
const val VERSION_RECOMMENDED_VERSION = "androidRecommendedVersion"
const val VERSION_RECOMMENDED_MESSAGE = "androidRecommendedMessage"
