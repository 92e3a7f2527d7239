/*
 * Declares the app-wide Glide module for Glide's annotation processor to pick up.
 */
package com.soldelia.reader.ui.common

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    /**
     * Glide skips reading module declarations from the Android manifest.
     */
    override fun isManifestParsingEnabled() = false
}
