/*
 * Defines the avenir font family and the Material typography that DitoTheme passes to
 * MaterialTheme.
 */
package com.soldelia.reader.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.soldelia.reader.R

/**
 * Compose picks the entry closest to a text's weight and style, so italic text in this family uses
 * sabon_italic, the only entry marked italic.
 */
val avenir = FontFamily(
    Font(R.font.avenir_book, weight = FontWeight.Normal),
    Font(R.font.avenir_medium, weight = FontWeight.Medium),
    Font(R.font.avenir_black, weight = FontWeight.Black),
    Font(R.font.avenir_heavy, weight = FontWeight.Bold),
    Font(R.font.avenir_book, weight = FontWeight.Normal),
    Font(R.font.sabon_italic, style = FontStyle.Italic)
)

/**
 * h1, subtitle1 and subtitle2 use avenir, so subtitle1's italic style resolves to sabon_italic.
 * button uses the platform default family. Every style not set here falls back to
 * defaultFontFamily, which pairs the book face with its oblique face for italics.
 */
val Typography = Typography(
    defaultFontFamily = FontFamily(
       Font(R.font.avenir_book, weight = FontWeight.Normal),
       Font(R.font.avenir_book_oblique, weight = FontWeight.Normal, style = FontStyle.Italic)
    ),
    h1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = avenir
    ),
    subtitle1 = TextStyle(
        color = SoldeliaDarkGray,
        fontSize = 12.sp,
        fontStyle = FontStyle.Italic,
        fontFamily = avenir
    ),
    subtitle2 = TextStyle(
        color = SoldeliaGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = avenir
    ),
    button = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily.Default
    )
)
