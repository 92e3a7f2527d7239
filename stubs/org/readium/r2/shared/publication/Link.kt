// Stand-in for Readium's Link (kotlin-toolkit 2.x is not served): only the members this app calls.
package org.readium.r2.shared.publication

data class Link(
    val href: String = "",
    val type: String? = null,
    val title: String? = null,
    val children: List<Link> = emptyList(),
    val duration: Double? = null
)

fun List<Link>.indexOfFirstWithHref(href: String): Int? =
    indexOfFirst { it.href == href }.takeIf { it >= 0 }
