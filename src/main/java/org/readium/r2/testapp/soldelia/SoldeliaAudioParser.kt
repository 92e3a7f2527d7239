/*
 * Helpers that guess a publication title: when every link href shares one top-level folder, that
 * folder's name becomes the title.
 */
package org.readium.r2.testapp.soldelia

import java.io.File
import java.util.Locale

import org.readium.r2.shared.fetcher.Fetcher
import org.readium.r2.shared.publication.Link

val File.lowercasedExtension: String
    get() = extension.lowercase(Locale.getDefault())

/**
 * Returns whether this file is hidden or a thumbnail, e.g. `.nomedia` or `Thumbs.db`.
 */
val File.isHiddenOrThumbs: Boolean
    get() = name.startsWith(".") || name == "Thumbs.db"

/**
 * Recurses up the parents until reaching root or no parent, so "a/b/c.mp3" yields "a".
 */
val File.firstComponent: File
    get() {
        val parent = this.parent

        // Top level folder, returning itself.
        if (parent == "/" || parent == null) {
            return this
        }

        return File(parent).firstComponent
    }

fun List<Link>.hrefCommonFirstComponent(): File? {
    val firstComponents = this
        .map { it.href.removePrefix("/").substringBefore("/") }
        .distinct()
    // For example, "/album/1.mp3" and "/album/2.mp3" give "album"; zero or several distinct
    // segments give null.
    return File(firstComponents.singleOrNull() ?: return null)
}

suspend fun Fetcher.guessTitle(): String? {
    val firstLink = links().firstOrNull() ?: return null
    val firstComponent = links().hrefCommonFirstComponent() ?: return null
    // A lone top-level file such as "/track.mp3" is its own first component, so no title is
    // returned.
    if (firstComponent.name == firstLink.href.removePrefix("/")) return null

    return firstComponent.name
}
