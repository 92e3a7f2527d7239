/*
 * Declares the Compose font families the app's text styles can pick from. Each family maps font
 * resources to weights and styles. The last three each hold a single font file.
 */
package org.readium.r2.testapp.soldelia

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.readium.r2.testapp.R

/**
 * avenir_book is listed twice, both without a weight and as FontWeight.Normal. Italic text in this
 * family is drawn with the sabon_italic file.
 */
val Avenir = FontFamily(
    Font(R.font.avenir_book),
    Font(R.font.avenir_medium, weight = FontWeight.Medium),
    Font(R.font.avenir_black, FontWeight.Black),
    Font(R.font.avenir_heavy, FontWeight.Bold),
    Font(R.font.avenir_book, FontWeight.Normal),

    Font(R.font.sabon_italic, style = FontStyle.Italic),
)

/**
 * Each entry is a variable font, so weight and optical size come from one file per style.
 */
val Literata = FontFamily(
    Font(R.font.literata_variable_font_opsz_wght, style = FontStyle.Normal),
    Font(R.font.literata_italic_variable_font_opsz_wght, style = FontStyle.Italic)
)

val IaWriterDuospace = FontFamily(
    Font(R.font.ia_writer_duospace_regular)
)

val AccessibleDfa = FontFamily(
    Font(R.font.accessible_dfa_regular)
)

val OpenDyslexic = FontFamily(
    Font(R.font.open_dyslexic_regular)
)
