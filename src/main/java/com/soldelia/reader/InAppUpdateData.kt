/*
 * Pairs an update message with an optional string resource id for a negative label, null by
 * default.
 */
package com.soldelia.reader

import androidx.annotation.StringRes

data class InAppUpdateData(
    val message: String,
    @StringRes val negativeLabelRes: Int? = null,
)
