/*
 * Resolves string resource ids to text; the default reads them through the Context it wraps.
 */
package com.soldelia.reader.utils

import android.content.Context
import androidx.annotation.StringRes

interface ResourceProviderDelegate {
    fun getString(@StringRes id: Int): String

    class Default(private val context: Context) : ResourceProviderDelegate {
        override fun getString(@StringRes id: Int): String = context.getString(id)
    }
}
