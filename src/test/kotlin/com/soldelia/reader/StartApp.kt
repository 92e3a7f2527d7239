/*
 * Waits for the launched MainActivity to settle, then draws its decor view into an ARGB bitmap
 * saved as a PNG under target. It then gathers the text and editable text of every semantics node
 * in the unmerged tree and prints them. Nothing is asserted, so it fails only if the launch or the
 * drawing throws.
 */
package com.soldelia.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README: `mvn test -Dtest=StartApp`): the shop API replacement, DitoApplication and the launcher
 * activity under Robolectric; saves a screenshot of the first screen and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Runs before the rule's property initializer, so the activity starts against the test server.
     */
    init {
        TestShop.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Lets composition and layout finish, so the decor view has a size and the texts exist.
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        // createBitmap throws if the width or height is zero, that is, if the view was never laid
        // out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The matcher accepts every node, and the unmerged tree keeps texts that merging would
        // fold into parent nodes.
        val texts = compose.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
            }
        println("Screenshot: ${file.absolutePath}")
        println("Texts on the first screen:")
        texts.forEach { println("  $it") }
    }
}
