/*
 * Holds one highlight or underline: its tint, annotation and Readium Locator. Every field has a
 * default, so Kotlin also gives it a no-argument constructor.
 */
package org.readium.r2.testapp.soldelia

import org.readium.r2.shared.publication.Locator

data class Highlight(
    val id: String = "",
    val isbn: String = "",
    val title: String = "",
    val style: Style = Style.HIGHLIGHT,
    val tint: Int = 0,
    val locator: Locator = Locator(href = "", type = ""),
    val annotation: String = ""
) {
    enum class Style {
        HIGHLIGHT,
        UNDERLINE
    }
}
