// Stand-in for Firebase Remote Config (not served): only the members this app calls. Its "server" parameters are the
// data file stubs/firebase/remote_config.json; a JSON file named by the system property soldelia.remoteConfig
// overrides single parameters (the tests use it). Each fetchAndActivate re-reads them.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var active: Map<String, JsonElement> = emptyMap()

    fun fetchAndActivate(): Task<Boolean> = try {
        val bundled = FirebaseRemoteConfig::class.java.getResourceAsStream("/firebase/remote_config.json")!!
            .use { it.readBytes().decodeToString() }
        val overrides = System.getProperty("soldelia.remoteConfig")?.let { File(it).readText() }
        active = parse(bundled) + (overrides?.let(::parse) ?: emptyMap())
        Tasks.forResult(true)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun getString(key: String): String =
        when (val value = active[key]) {
            null -> ""
            is JsonPrimitive -> value.content
            else -> value.toString()
        }

    fun getLong(key: String): Long = getString(key).let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: 0L

    private fun parse(json: String) = Json.parseToJsonElement(json).jsonObject

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
