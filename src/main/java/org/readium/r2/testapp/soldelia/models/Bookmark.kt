/*
 * Holds a saved reading position and rebuilds a Readium Locator from it, parsing the JSON strings
 * kept in location and locatorText.
 */
package org.readium.r2.testapp.soldelia.models

import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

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

// Rebuilds the locator from the JSON stored in the bookmark.
val Bookmark.locator: Locator
    get() {
        // Parsing runs on every access, and JSONObject throws JSONException if either string is
        // not a JSON object.
        return Locator(
                resourceHref,
                resourceType,
                resourceTitle,
                Locator.Locations.fromJSON(JSONObject(location)),
                Locator.Text.fromJSON(JSONObject(locatorText))
        )
    }
