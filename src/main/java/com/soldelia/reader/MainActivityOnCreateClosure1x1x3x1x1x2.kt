package com.soldelia.reader

class MainActivityOnCreateClosure1x1x3x1x1x2(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.dismissInAppUpdate()
    }
}
