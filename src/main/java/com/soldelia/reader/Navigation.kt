/*
 * Hosts the app's navigation graph, choosing the login or bookshelf screen as the start screen
 * from the login state, and shares one MainViewModel with both screens. Each destination also
 * tells the caller whether the status bar icons should be dark.
 */
package com.soldelia.reader

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.soldelia.reader.ui.bookshelf.BookshelfScreen
import com.soldelia.reader.ui.login.LoginScreen

import timber.log.Timber

@Composable
fun Navigation(modifier: Modifier = Modifier,
               isLoggedIn: State<Boolean>,
               isStatusBarIconsDark: (Boolean) -> Unit,
               mainViewModel: MainViewModel) {
    Timber.d("Navigation recomp with isLoggedIn: $isLoggedIn")

    val navController = rememberNavController()

    NavHost(navController = navController,
        startDestination = if (isLoggedIn.value) Routes.Books.route else Routes.Login.route,
        ) {
        composable(Routes.Login.route) {
            LoginScreen(modifier = modifier.navigationBarsPadding(),
                mainViewModel = mainViewModel
            )
            // This runs on every composition of this destination, not only on entry, so the login
            // screen keeps requesting light status bar icons.
            isStatusBarIconsDark(false)
        }

        composable(Routes.Books.route) {
            BookshelfScreen(modifier = modifier.systemBarsPadding(),
                viewModel = mainViewModel
            )
            isStatusBarIconsDark(true)
        }
    }
}
