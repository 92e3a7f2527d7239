/*
 * Tests the update prompt that MainViewModel derives from Remote Config versions. Each test writes
 * a JSON overrides file and passes its path in a system property before the compose rule launches
 * MainActivity. The UI tests drive the recommended-update dialog. updatePromptBranches builds view
 * models directly to check the forced, recommended, snoozed and no-prompt cases and the stored
 * next prompt time.
 */
package com.soldelia.reader

import android.os.Looper
import androidx.activity.ComponentDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.edit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldelia.reader.di.AppModule
import com.soldelia.reader.repositories.HelpProperties
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {
    /**
     * JUnit creates one instance per test, so each test gets its own temporary file.
     */
    private val overrides = File.createTempFile("remote_config", ".json")
    /**
     * Installed version code; prompts are chosen by comparing configured versions against it.
     */
    private val version = BuildConfig.VERSION_CODE

    init {
        TestShop.start()
        // Remote Config is read when the activity's view model starts: a recommended version above this one
        overrides.writeText("""{"androidRecommendedVersion": ${version + 1}}""")
        // Set in init, before the rule's property initializer runs and launches the activity.
        System.setProperty("soldelia.remoteConfig", overrides.path)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun clearOverrides() {
        // Cleared so later tests in the same JVM read no overrides.
        System.clearProperty("soldelia.remoteConfig")
        overrides.delete()
    }

    @Test
    fun recommendedUpdateOpensStoreOrIsIgnored() {
        // The expected text is read from the same config the app used, so the check follows
        // whatever message the overrides produce.
        compose.onNodeWithText(FirebaseRemoteConfig.getInstance().getString("androidRecommendedMessage")).assertExists()
        compose.onNodeWithText("Gå till Google Play").performClick()
        // Robolectric records started activities instead of running them, so the store intent can
        // be read back here.
        val started = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals("market://details?id=com.soldelia.reader", started.data.toString())
        // Ignoring the prompt closes the dialog, checked by its title no longer being found.
        compose.onNodeWithText("Inte nu").performClick()
        compose.onNodeWithText("Ny version tillgänglig").assertDoesNotExist()
    }

    @Test
    fun backDeclinesTheRecommendedUpdateAndAMissingStoreDoesNotCrash() {
        // With checkActivities(true), starting an activity that no installed app resolves throws,
        // as on a device without the store; the test passes only if the app survives the click.
        shadowOf(compose.activity.application).checkActivities(true)
        compose.onNodeWithText("Gå till Google Play").performClick()
        // Back is dispatched on the UI thread through the dialog's own dispatcher, which declines
        // the prompt.
        compose.runOnUiThread { (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Ny version tillgänglig").assertDoesNotExist()
    }

    @Test
    fun updatePromptBranches() {
        // Dependencies come straight from AppModule providers, so each prompt call can build a
        // view model around a freshly read config.
        val prefs = AppModule.provideSharedPreferences(compose.activity)
        val firebase = AppModule.provideFirebaseAuthRepository(AppModule.provideFirebaseAuth())
        val auth = AppModule.provideAuthRepository(
            AppModule.provideApiClient(AppModule.provideRetrofitService(AppModule.provideOkHttpClient()), firebase), firebase
        )
        // Writes the min and recommended versions, reads a new Remote Config, runs pending main
        // looper work so the view model has finished starting, then returns its prompt state.
        fun prompt(min: Int, recommended: Int): InAppUpdateData? {
            overrides.writeText("""{"androidMinVersion": $min, "androidRecommendedVersion": $recommended}""")
            val remoteConfig = AppModule.providesRemoteConfigRepository(AppModule.providesRemoteConfig())
            val model = MainViewModel(auth, remoteConfig, prefs, compose.activity.readiumManager, MutableSharedFlow())
            shadowOf(Looper.getMainLooper()).idle()
            return model.inAppUpdateState.value
        }
        val config = FirebaseRemoteConfig.getInstance()
        // Clears stored prompt times so the first recommended prompt is not held back.
        prefs.edit(commit = true) { clear() }

        val forced = InAppUpdateData(config.getString("androidMinMessage"))
        // Minimum above the installed version gives the forced prompt, which has no ignore button
        // and stores no next prompt time.
        assertEquals(forced, prompt(version + 1, version + 1))
        assertFalse(prefs.contains(VERSION_RECOMMENDED_NEXT_PROMPT_TIME))

        val recommended = InAppUpdateData(config.getString("androidRecommendedMessage"), R.string.update_available_ignore)
        // Minimum equal to the installed version and recommended one above it gives the
        // recommended prompt with its ignore button.
        assertEquals(recommended, prompt(version, version + 1))
        val fiveDays = TimeUnit.DAYS.toMillis(5)
        // Showing it stores a next prompt time five days ahead; the one-minute lower bound allows
        // for time passed since the write.
        assertTrue(prefs.getLong(VERSION_RECOMMENDED_NEXT_PROMPT_TIME, 0) - System.currentTimeMillis() in fiveDays - 60_000..fiveDays)
        // Within those five days the same versions give no prompt.
        assertNull(prompt(version, version + 1))
        // A next prompt time 1 ms in the past makes the recommended prompt come back.
        prefs.edit(commit = true) { putLong(VERSION_RECOMMENDED_NEXT_PROMPT_TIME, System.currentTimeMillis() - 1) }
        assertEquals(recommended, prompt(version, version + 1))

        // Both versions equal to the installed one: no prompt.
        assertNull(prompt(version, version))

        // Help text that isn't valid JSON leaves the help empty and the prompt working
        overrides.writeText("""{"androidMinVersion": ${version + 1}, "help": ""}""")
        val remoteConfig = AppModule.providesRemoteConfigRepository(AppModule.providesRemoteConfig())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HelpProperties("", "", emptyList()), remoteConfig.helpProperties.value)
        // The forced minimum is still read from the same overrides, as a Long.
        assertEquals(version + 1L, remoteConfig.forceUpdateProperties.value?.versionMin)
    }
}
