/*
 * Compose tests of the login screen in MainActivity, run under Robolectric against the TestShop
 * stub. They sign in with wrong and right credentials, toggle password visibility, follow the
 * forgot-password and help links, and log out. Links that leave the app are checked through the
 * intents that Robolectric records, so nothing is actually opened.
 */
package com.soldelia.reader.ui.login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldelia.reader.MainActivity
import com.soldelia.reader.R
import com.soldelia.reader.TestShop
import com.soldelia.reader.repositories.HelpProperties
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A phone-sized screen: on Robolectric's default 470dp height the forgot-password link is below the window
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginTest {
    init {
        // Runs when JUnit constructs the test, before the rule launches MainActivity, so the stub
        // is ready for the first screen.
        TestShop.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Takes the next recorded started-activity intent and returns its data URI, so each call
     * consumes one intent.
     */
    private fun startedUri() = shadowOf(compose.activity.application).nextStartedActivity.data.toString()

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun signIn(username: String, password: String) {
        // The username field is the first text field and the password field is the second.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(username)
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(password)
        compose.onNodeWithText("Logga in").performClick()
    }

    @Test
    fun wrongPasswordShowsErrorRightPasswordShowsBookshelf() {
        signIn("anna", "fel")
        // A wrong password keeps the login screen and shows the login error string.
        waitFor(hasText(compose.activity.getString(R.string.error_message_login)))
        signIn("anna", "hemligt1")
        // The logout button appears only once the user is signed in.
        waitFor(hasContentDescription("Logga ut"))
        // The stub shop signs anna in as Firebase user 1001.
        assertEquals("1001", FirebaseAuth.getInstance().currentUser?.uid)
    }

    @Test
    fun passwordShowHideAndForgotPassword() {
        val password = compose.onAllNodes(hasSetTextAction())[1]
        password.performTextInput("hemligt1")
        // While the password is hidden, each of its 8 characters shows as a bullet.
        password.assert(hasText("\u2022".repeat(8)))
        compose.onNodeWithText("Visa").performClick()
        password.assert(hasText("hemligt1"))
        compose.onNodeWithText("Dölj").performClick()
        password.assert(hasText("\u2022".repeat(8)))
        compose.onNodeWithText("Glömt lösenordet?").performClick()
        // The forgot-password link opens the shop's reminder page.
        assertEquals("https://www.shop.example/cgi-bin/remind_customer.cgi", startedUri())
    }

    @Test
    fun helpLinkTogglesHelpSheetWithCallAndMail() {
        // The expected headers, phone and mail are read from remote config's help JSON rather than
        // written into the test.
        val help = Json.decodeFromString<HelpProperties>(FirebaseRemoteConfig.getInstance().getString("help"))
        compose.onNodeWithText("Hjälp").performClick()
        help.helpTexts.forEach { compose.onNodeWithText(it.header).assertIsDisplayed() }
        compose.onNodeWithText("Ring oss").performClick()
        // Each contact button starts an activity with a tel: or mailto: URI.
        assertEquals("tel:${help.phone}", startedUri())
        compose.onNodeWithText("Mejla oss").performClick()
        assertEquals("mailto:${help.mail}", startedUri())
        // The link itself toggles the sheet shut (a touch there would land on the sheet's scrim)
        compose.onNodeWithText("Hjälp").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(help.helpTexts.first().header).assertDoesNotExist()
    }

    @Test
    fun logoutReturnsToLogin() {
        // Signs in after the activity has started, so the running screen has to react to the
        // change.
        TestShop.signIn()
        waitFor(hasContentDescription("Logga ut"))
        compose.onNodeWithContentDescription("Logga ut").performClick()
        waitFor(hasText("Välkommen"))
        // Logging out also clears the Firebase user.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
