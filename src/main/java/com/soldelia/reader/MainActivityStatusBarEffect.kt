/*
 * Sets the status bar color to Color.Unspecified and asks for light icons by passing darkIcons as
 * false.
 */
package com.soldelia.reader

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class MainActivityStatusBarEffect(
    private val systemUiController: SystemUiController,
) : () -> Unit  {
    override fun invoke() {
        systemUiController.setStatusBarColor(Color.Unspecified, darkIcons = false)
    }
}
