/*
 * Helpers for an audiobook player and its publication. Chapter navigation on a MediaNavigator
 * finds the current locator's href in the publication's reading order and moves by position in
 * that list. The string helpers build display titles from file names, the table of contents or the
 * reading order. The remaining functions turn a time fragment into a clock string and epoch
 * milliseconds into a spelled-out date, and round Double and Float values half-even.
 */
package org.readium.r2.testapp.soldelia

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.readium.navigator.media2.MediaNavigator
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.indexOfFirstWithHref

import timber.log.Timber

suspend fun MediaNavigator.skipNext() {
    skipChapter(1)
}

suspend fun MediaNavigator.skipPrevious() {
    skipChapter(-1)
}

/**
 * An href missing from the reading order becomes index -1, and stepping past either end gives an
 * index out of range. Both make the list lookup throw before go is called, and the catch only logs
 * it. Failures from go are logged the same way.
 */
suspend fun MediaNavigator.skipChapter(skipCount: Int) {
    val readingOrder = publication.readingOrder
    val index = readingOrder
        .indexOfFirstWithHref(currentLocator.value.href)
        ?.plus(skipCount) ?: -1

    try {
        val link = readingOrder[index]
        go(link)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun MediaNavigator.getChapterIndex(locator: Locator): Int? {
    return publication.readingOrder.indexOfFirstWithHref(locator.href)
}

val MediaNavigator.chapterCount: Int
    get() {
        return publication.readingOrder.size
    }

fun MediaNavigator.hasNextChapter(): Boolean {
    val readingOrder = publication.readingOrder
    val href = currentLocator.value.href
    val size = readingOrder.size
    // An href that is not found counts as index 0, so with at least two items this still reports a
    // next chapter.
    return (readingOrder.indexOfFirstWithHref(href) ?: 0) < size - 1
}

/**
 * Unlike hasNextChapter, an href that is not found gives false here.
 */
fun MediaNavigator.hasPreviousChapter(): Boolean {
    return (publication.readingOrder.indexOfFirstWithHref(
        currentLocator.value.href
    ) ?: 0) > 0
}

/**
 * Replaces a number before .mp3, with its leading zeros dropped, by a numbered label:
 * "track_007.mp3" becomes "Avsnitt 7" and "part010.mp3" becomes "Avsnitt 10". A string with no
 * such match comes back unchanged.
 */
fun String.extractChapterTitle() = replace(
    Regex(".*?0*([1-9]\\d*)\\.mp3"),
    "Avsnitt $1"
)

/**
 * The receiver is matched as a substring of hrefs. The TOC is flattened one level, and each top
 * entry gives its children, or itself when it has none. A match there returns its title even if
 * that title is null. With no match anywhere the result is an empty string.
 */
fun String.resolveFallbackTitle(publication: Publication): String? {
    val toc = publication.tableOfContents
    val readingOrder = publication.readingOrder

    val tocItems = toc.fold(mutableListOf<Link>()) { tocItems, tocItem ->
        tocItems.addAll(tocItem.children.ifEmpty { listOf(tocItem) })
        tocItems
    }

    tocItems
        .firstOrNull { this in it.href }
        ?.let { return it.title }
    readingOrder
        .firstOrNull { this in it.href }
        ?.let { readingOrderItem ->
            when (readingOrderItem.title != null) {
                true -> return readingOrderItem.title
                else -> {
                    // Walk back through the reading order to the closest entry listed in the top-level TOC
                    val titleIndex = readingOrder.indexOf(readingOrderItem)
                    // Only top-level TOC entries whose href is exactly equal count here, not their
                    // children.
                    for (index in titleIndex downTo 0) {
                        val href = readingOrder[index].href
                        toc
                            .firstOrNull { it.href == href }
                            ?.let { return it.title }
                    }
                }
            }
        }

    return ""
}

fun Locator.Locations.resolveAudioProgress(): String {

    // Reads the first fragment containing "t=" as whole seconds. For example, t=3725 gives
    // "01:02:05", and t=65 gives "01:05" with no hour part. With no such fragment the result is an
    // empty string.
    return fragments.firstOrNull { it.contains("t=") }?.removePrefix("t=")?.let { fragment ->
        Integer.valueOf(fragment).toDuration(DurationUnit.SECONDS).toComponents { hour, minute, second, _ ->
            buildString {
                if (hour > 0) {
                    val hourString = if (hour in 1..9) "0$hour" else hour.toString()
                    append("$hourString:")
                }

                val minuteString = if (minute in 0..9) "0$minute" else minute.toString()
                append("$minuteString:")

                val secondString = if (second in 0..9) "0$second" else second.toString()
                append(secondString)
            }
        }
    } ?: ""
}

fun Long?.toFormattedDatetime(): String {
    val dateTime = DateTime(this).toString(DateTimeFormat.forPattern("EEEE, d MMMM yyyy"))
    // The weekday comes first and follows the default locale, which may write it in lower case, so
    // only its first letter is raised.
    if (dateTime.isNotEmpty()) {
        return "${dateTime[0].uppercaseChar()}${dateTime.substring(1)}"
    }

    return dateTime
}

fun Double.round(decimals: Int): Double {
    // BigDecimal.valueOf goes through the decimal string form, so under half-even rounding 2.675
    // becomes 2.68 and 2.665 becomes 2.66.
    return BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_EVEN).toDouble()
}

fun Float.round(decimals: Int): Float {
    // Rounding works on the Float's decimal string, so 1.25f rounded to one decimal gives 1.2
    // under half-even.
    return this.toString().toBigDecimal().setScale(decimals, RoundingMode.HALF_EVEN).toFloat()
}
