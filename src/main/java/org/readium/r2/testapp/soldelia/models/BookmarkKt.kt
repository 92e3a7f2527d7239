@file:JvmName("BookmarkKt")

package org.readium.r2.testapp.soldelia.models

import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

// Rebuilds the locator from the JSON stored in the bookmark.
val Bookmark.locator: Locator
    get() {
        return Locator(
                resourceHref,
                resourceType,
                resourceTitle,
                Locator.Locations.fromJSON(JSONObject(location)),
                Locator.Text.fromJSON(JSONObject(locatorText))
        )
    }
