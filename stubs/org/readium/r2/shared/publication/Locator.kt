// Stand-in for Readium's Locator (kotlin-toolkit 2.x is not served): only the members this app calls, Readium's JSON form.
package org.readium.r2.shared.publication

import org.json.JSONArray
import org.json.JSONObject

data class Locator(
    val href: String = "",
    val type: String = "",
    val title: String? = null,
    val locations: Locations = Locations(),
    val text: Text = Text()
) {
    /**
     * Holds only these four location keys; any other key in the JSON is dropped, whereas Readium's
     * Locations keeps them in otherLocations.
     */
    data class Locations(
        val fragments: List<String> = emptyList(),
        val progression: Double? = null,
        val position: Int? = null,
        val totalProgression: Double? = null
    ) {
        fun toJSON(): JSONObject = JSONObject().apply {
            if (fragments.isNotEmpty()) put("fragments", JSONArray(fragments))
            put("progression", progression)
            put("position", position)
            put("totalProgression", totalProgression)
        }

        companion object {
            fun fromJSON(json: JSONObject?): Locations {
                val fragments = json?.optJSONArray("fragments")?.let { a -> List(a.length()) { a.getString(it) } }
                    ?: listOfNotNull(json?.string("fragment"))
                return Locations(
                    fragments = fragments,
                    progression = json?.double("progression")?.takeIf { it in 0.0..1.0 },
                    position = json?.double("position")?.toInt()?.takeIf { it > 0 },
                    totalProgression = json?.double("totalProgression")?.takeIf { it in 0.0..1.0 }
                )
            }
        }
    }

    data class Text(val before: String? = null, val highlight: String? = null, val after: String? = null) {
        fun toJSON(): JSONObject = JSONObject().apply {
            put("before", before)
            put("highlight", highlight)
            put("after", after)
        }

        companion object {
            fun fromJSON(json: JSONObject?): Text =
                Text(json?.string("before"), json?.string("highlight"), json?.string("after"))
        }
    }

    fun toJSON(): JSONObject = JSONObject().apply {
        put("href", href)
        put("type", type)
        put("title", title)
        locations.toJSON().takeIf { it.length() > 0 }?.let { put("locations", it) }
        text.toJSON().takeIf { it.length() > 0 }?.let { put("text", it) }
    }

    companion object {
        fun fromJSON(json: JSONObject?): Locator? {
            if (json == null) return null
            val href = json.string("href") ?: return null
            val type = json.string("type") ?: return null
            return Locator(
                href, type, json.string("title"),
                Locations.fromJSON(json.optJSONObject("locations")),
                Text.fromJSON(json.optJSONObject("text"))
            )
        }
    }
}

private fun JSONObject.string(key: String): String? = if (isNull(key)) null else optString(key)

private fun JSONObject.double(key: String): Double? = if (isNull(key)) null else optDouble(key).takeIf { !it.isNaN() }
