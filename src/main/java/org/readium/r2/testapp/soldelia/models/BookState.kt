/*
 * Immutable per-book reading state; every property has a default, so BookState() can be built with
 * no arguments.
 */
package org.readium.r2.testapp.soldelia.models

data class BookState(
        val isbn : String = "",
        val title : String = "",
        val lastUpdated : Long? = null,
        val progressionLocator : String? = null,
        val format : Format = Format.TEXT,
        val hidden: Boolean = false){

        /**
         * Only two kinds exist; a BookState built without a format is TEXT.
         */
        enum class Format{
                AUDIO,
                TEXT
        }
}
