// Stand-in for Firebase Crashlytics: the served one needs a FirebaseApp initialised from the product's google-services
// values (app id, API key, project), which this project doesn't have. It records nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    fun setCustomKey(key: String, value: String) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
