package org.readium.r2.testapp.soldelia

/** Doubles the given value. */
object PageNavigationBarSlideOffset : (Int) -> Int {
    /**
     * Offset below the final position, e.g. a 60 px high bar starts 120 px down.
     */
    override fun invoke(fullHeight: Int): Int {
        return fullHeight * 2
    }
}
