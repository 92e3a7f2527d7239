package org.readium.r2.testapp.soldelia.models

data class Bookmark(
    var id : String = "",
    var creation : Long = 0L,
    val isbn: String = "",
    val publicationId : String = "",
    val resourceIndex : Long = 0,
    val resourceHref : String = "",
    val resourceType : String = "",
    val resourceTitle : String = "",
    val location : String = "",
    val locatorText : String = ""
)
