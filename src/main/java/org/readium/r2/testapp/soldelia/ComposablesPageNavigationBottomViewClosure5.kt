package org.readium.r2.testapp.soldelia

/** Doubles the given value. */
object ComposablesPageNavigationBottomViewClosure5 : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return p1 * 2
    }
}
