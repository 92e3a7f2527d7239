/*
 * Robolectric test that launches MainActivity against the shop server started by TestShop, while
 * signed out. It checks that the application injected the activity and that the signed-out start
 * screen shows its welcome and login texts.
 */
package com.soldelia.reader

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Runs before the compose rule below is created, so the address settings point at the test
     * server before the activity starts.
     */
    init {
        TestShop.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsLoginScreenWhenSignedOut() {
        // DitoApplication's Hilt graph injected the activity
        assertTrue(compose.activity.application is DitoApplication)
        // A non-null readiumManager shows the activity's injected fields were filled.
        assertNotNull(compose.activity.readiumManager)
        compose.onNodeWithText("Välkommen").assertIsDisplayed()
        compose.onNodeWithText("Logga in").assertIsDisplayed()
    }
}
