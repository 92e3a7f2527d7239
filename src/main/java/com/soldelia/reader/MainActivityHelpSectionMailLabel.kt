/*
 * Row content that shows the localized help mail text in the given clickable style. The RowScope
 * argument is accepted but not used.
 */
package com.soldelia.reader

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

internal class MainActivityHelpSectionMailLabel(
    private val clickableTextStyle: TextStyle,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) {
        Text(
            text = stringResource(id = R.string.help_mail),
            style = clickableTextStyle
        )
    }
}
