package org.readium.r2.testapp.utils

import android.app.Activity
import android.view.View

/** `true` unless the activity is in fullscreen or immersive mode. */
@Suppress("DEPRECATION")
val Activity.isSystemUiVisible: Boolean
    get() = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0
