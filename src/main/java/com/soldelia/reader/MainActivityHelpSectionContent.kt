/*
 * Draws the help sheet body as a composable: a padded column lists each help text as a bold header
 * over its body, then a row with call and mail buttons. The two callbacks come from the caller and
 * only reach the buttons through click objects remembered per callback. The text styles are built
 * inline on each composition and shared with the button labels.
 */
package com.soldelia.reader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldelia.reader.repositories.HelpProperties
import com.soldelia.reader.ui.theme.avenir

class MainActivityHelpSectionContent(
    private val helpProperties: HelpProperties,
    private val onCallClicked: () -> Unit,
    private val onMailClicked: () -> Unit,
) : @Composable () -> Unit  {
    @Composable
    override fun invoke() {
        // navigationBarsPadding comes before the 24 dp padding, so the inset is applied first and
        // the content padding sits inside it.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val titleStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = avenir
            )
            // Headers use this larger, heavier style so they stand out from the body text styled
            // below.
            val bodyStyle1 = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                fontFamily = avenir
            )
            val bodyStyle2 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = avenir
            )
            // An empty list draws no texts: lastIndex is then -1, no index matches, and the
            // buttons still appear directly under the padding.
            helpProperties.helpTexts.forEachIndexed { index, helpText ->
                Text(text = helpText.header, style = bodyStyle1)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = helpText.body, style = bodyStyle2)
                // Gaps after each entry: with three texts the spacers run 24, 24, then 12 dp, so
                // the last entry sits closer to the buttons.
                if (index == helpProperties.helpTexts.lastIndex) {
                    Spacer(modifier = Modifier.height(12.dp))
                } else {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
            // The buttons sit side by side from the start edge, separated by the 8 dp spacer
            // between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Click handlers are kept across recompositions until the callback changes
                OutlinedButton(
                    onClick = remember(onCallClicked) { MainActivityHelpSectionCallClick(onCallClicked) },
                    shape = RoundedCornerShape(8.dp),
                    content = { MainActivityHelpSectionCallLabel(titleStyle)(this) },
                )
                Spacer(modifier = Modifier.width(8.dp))
                OutlinedButton(
                    onClick = remember(onMailClicked) { MainActivityHelpSectionMailClick(onMailClicked) },
                    shape = RoundedCornerShape(8.dp),
                    content = { MainActivityHelpSectionMailLabel(titleStyle)(this) },
                )
            }
            // Bottom gap below the button row, still inside the navigation bar padding.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
