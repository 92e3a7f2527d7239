/*
 * Defines the fixed route strings that Navigation uses to register and choose its destinations.
 */
package com.soldelia.reader

sealed class Routes(val route: String) {
    object Login: Routes("login")
    object Books: Routes("books")
}
