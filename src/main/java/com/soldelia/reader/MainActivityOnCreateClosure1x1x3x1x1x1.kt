package com.soldelia.reader

import androidx.compose.ui.platform.UriHandler

class MainActivityOnCreateClosure1x1x3x1x1x1(
    private val uriHandler: UriHandler,
) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri("market://details?id=com.soldelia.reader")
    }
}
