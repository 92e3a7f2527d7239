/*
 * Draws a slider thumb as a composable callback that is handed the slider positions but never
 * reads them, passing Material 3's default thumb a white thumb colour and a modifier that sets its
 * size and circular outline.
 */
package org.readium.r2.testapp.soldelia

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Slider thumb drawn as a white circle outlined in the slider colour. */
class PageNavigationSliderThumb(
    private val sliderColor: Color
) : @Composable (SliderPositions) -> Unit {
    /**
     * The interaction source inside is remembered, so one instance lives across recompositions
     * instead of being recreated on every call.
     */
    @Composable
    override fun invoke(it: SliderPositions) {
        // Clip comes after shadow and border, so it affects only the later white background,
        // keeping the fill inside the 22 dp circle.
        SliderDefaults.Thumb(
            interactionSource =
            remember { MutableInteractionSource() },
            colors = SliderDefaults.colors(
                thumbColor = Color.White
            ),
            modifier = Modifier
                .size(22.dp)
                .shadow(
                    1.dp,
                    CircleShape,
                    clip = false
                )
                .border(
                    1.5.dp,
                    sliderColor,
                    CircleShape
                )
                .clip(CircleShape)
                .background(
                    Color.White
                )
        )
    }
}
