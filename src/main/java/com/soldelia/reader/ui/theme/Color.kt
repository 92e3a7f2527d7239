/*
 * Declares fixed Compose colors as top-level constants that other theme code can reference; each
 * hex literal is read as 0xAARRGGBB, so the leading FF byte makes every one of these colors fully
 * opaque.
 */
package com.soldelia.reader.ui.theme

import androidx.compose.ui.graphics.Color

val soldeliaOrange = Color(0xFFFF6600)
val SoldeliaLightGray = Color(0xFFF5F5F5)
val SoldeliaBorderGray = Color(0xFFD6D6D6)
val SoldeliaGray = Color(0xFF7B7B7A)
val SoldeliaDarkGray = Color(0xFF636363)
val SoldeliaBlack = Color(0xFF333333)
val soldeliaLightOrange = Color(0xFFFFEFE6)
val soldeliaDarkOrange = Color(0xFF2C1F18)
val SoldeliaLightOrangeDarken = Color(0xFFFFE4D2)

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
