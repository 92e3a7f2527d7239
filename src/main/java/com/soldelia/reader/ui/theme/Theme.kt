/*
 * Wraps Compose content in a MaterialTheme whose colors follow dark or light mode, sharing the
 * same typography and shapes in both.
 */
package com.soldelia.reader.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only four colors are set here; the rest keep the darkColors defaults.
 */
private val DarkColorPalette = darkColors(
    primary = SoldeliaGray,
    primaryVariant = SoldeliaDarkGray,
    secondary = soldeliaOrange,
    background = Color.Unspecified
)

/**
 * Background is Unspecified in both palettes, so the theme supplies no background color.
 */
private val LightColorPalette = lightColors(
    primary = soldeliaOrange,
    secondary = SoldeliaLightGray,
    background = Color.Unspecified,
    surface = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.Black,
    onSurface = Color.Black,
)

/**
 * darkTheme defaults to the system setting, so callers pass it only to force one mode.
 */
@Composable
fun DitoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
