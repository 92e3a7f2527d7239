/*
 * When invoked, asks the activity's view model to dismiss the in-app update.
 */
package com.soldelia.reader

class MainActivityDismissInAppUpdate(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.dismissInAppUpdate()
    }
}
