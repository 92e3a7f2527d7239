@file:JvmName("MainViewModelKt")

package com.soldelia.reader

const val VERSION_DAYS_SINCE_LAST_CHECK = "version_days_since_last_check"
