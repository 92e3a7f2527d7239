/*
 * Composable function object that draws a text field hint as Text, using the string resource id
 * and style fixed at construction.
 */
package com.soldelia.reader.ui.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

internal class LoginScreenTextFieldPlaceholder(
    private val hintStringRes: Int,
    private val textStyle: TextStyle,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = hintStringRes),
            style = textStyle
        )
    }
}
