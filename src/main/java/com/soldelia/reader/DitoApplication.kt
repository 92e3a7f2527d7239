/*
 * Hilt's application root; on creation it plants Timber's debug tree so log calls are printed.
 */
package com.soldelia.reader

import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

@HiltAndroidApp
class DitoApplication : Hilt_DitoApplication() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
