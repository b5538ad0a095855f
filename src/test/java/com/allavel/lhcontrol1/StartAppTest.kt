/*
 * Starts the ad-gatekeeper server on a port the OS picks and hands its base URL to the app through
 * the adgatekeeper.url system property. It then resolves the launcher activity from the package
 * manager, launches it, and waits for Compose to go idle. Texts are gathered from every Compose
 * root, so a dialog window's texts count as well as the activity's. Every window is then drawn
 * onto one bitmap sized to the activity's decor view.
 */
package com.allavel.lhcontrol1

import adgatekeeper.AdGatekeeperServer
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does: the manifest's application, then its launcher activity, with the
 * ad-gatekeeper stand-in running. Prints what the screen holds and saves target/start.png.
 * README: mvn -q test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun launcherShowsSplashWithPrivacyDialog() {
        // Port 0 asks the OS for any free port, and url() reports the port actually bound.
        val server = AdGatekeeperServer(0).start()
        System.setProperty("adgatekeeper.url", server.url())
        val app = ApplicationProvider.getApplicationContext<App>()
        // The application object must already have installed GlobalExceptionHandler as the
        // JVM-wide default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is GlobalExceptionHandler)

        // The double bang fails the test at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            rule.waitForIdle()
            // isRoot() matches one node per Compose hierarchy, and collectTexts walks each one
            // depth-first.
            val texts = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { collectTexts(it) }
            println("SCREEN TEXTS:")
            texts.forEach { println("  $it") }
            // contains compares whole text entries, so a node whose text merely includes one of
            // these strings does not satisfy it.
            assertTrue(texts.contains("用户协议及隐私政策"))
            assertTrue(texts.contains("同意"))
            assertTrue(texts.contains("不同意"))

            scenario.onActivity { activity ->
                val screen = activity.window.decorView
                // A window larger than the decor view is clipped to the bitmap.
                val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // every window in order: the activity, then the dialog centred over it
                for (view in WindowManagerGlobal.getInstance().windowViews) {
                    canvas.save()
                    // Each window is centred. For a 1080x1920 screen and a 900x600 dialog window
                    // the offset is (90, 660), while the full-size activity window gets (0, 0).
                    // save and restore undo the translation before the next window.
                    canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
                    view.draw(canvas)
                    canvas.restore()
                }
                // The path is relative to the working directory, and the target folder must
                // already exist because outputStream does not create parent folders. PNG ignores
                // the quality value.
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("SCREENSHOT target/start.png (${bitmap.width}x${bitmap.height})")
            }
        }
        server.stop()
    }

    /**
     * Nodes without a Text property contribute an empty list, and a node's own texts come before
     * its children's.
     */
    private fun collectTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { collectTexts(it) }
}
