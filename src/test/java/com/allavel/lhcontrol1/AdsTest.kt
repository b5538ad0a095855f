/*
 * Drives the ad flows under Robolectric. adsOn sets the app-wide ad flags and ids. idleFor
 * advances the Compose clock and the main looper together so that timed ads fire. closeAd checks
 * and dismisses one dialog from the shown-dialog history. Dialog indexes count every dialog shown
 * so far in a test, so they depend on the order of its steps.
 */
package com.allavel.lhcontrol1

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ActivityScenario
import com.allavel.base.ad.FullScreenAdManager
import com.allavel.lhcontrol1.view.devicetypefirst.DeviceTypeFirstActivity
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Writes straight into App.instance, so these settings hold for every screen the test opens
     * afterwards. An id left empty is stored as it is.
     */
    private fun adsOn(splashId: String = "", fullId: String = "", bannerId: String = "") {
        val app = App.instance
        app.adStatus = true
        app.adSDKSuccess = true
        app.splashId = splashId
        app.fullId = fullId
        app.bannerId = bannerId
    }

    /**
     * Both clocks move by the same amount: the Compose mainClock for effects and animations, and
     * the main looper for posted delays. It then waits until Compose is idle. Moving only one
     * clock could leave a timed ad unfired.
     */
    private fun idleFor(millis: Long) {
        rule.mainClock.advanceTimeBy(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        rule.waitForIdle()
    }

    @Test
    fun splashAdThenSecondOnceThenMain() {
        adsOn(splashId = "887000001")
        ActivityScenario.launch(TempActivity::class.java).use { scenario ->
            rule.waitForIdle()
            val screen = scenario.screen()
            assertEquals(1, screen.viewsWithText("广告").size)
            screen.viewsWithText("跳过").single().performClick()
            rule.waitForIdle()
            assertTrue(screen.viewsWithText("广告").isEmpty())
            // Skipping the first ad does not leave TempActivity yet.
            assertEquals(null, nextStarted())

            idleFor(3100) // the second ad follows after 3 s
            assertEquals(1, screen.viewsWithText("广告").size)
            idleFor(5100) // and closes by itself
            assertTrue(screen.viewsWithText("广告").isEmpty())
            assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        }
        // The flag set by the first run changes the second: on this launch, skipping the one ad
        // goes straight to MainActivity.
        assertTrue(App.instance.hasContinuousSplash)

        ActivityScenario.launch(TempActivity::class.java).use { scenario ->
            rule.waitForIdle()
            scenario.screen().viewsWithText("跳过").single().performClick()
            rule.waitForIdle()
            assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun adsOffGoesStraightToMain() {
        ActivityScenario.launch(TempActivity::class.java).use { scenario ->
            rule.waitForIdle()
            assertTrue(scenario.screen().viewsWithText("广告").isEmpty())
            assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun interstitialOncePerMainPageNeverSamePageTwiceInARow() {
        adsOn(fullId = "956000001")
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForIdle()
            // Index 0 is the loading dialog, already dismissed by the time the first ad, at index
            // 1, is checked.
            val loading = ShadowDialog.getShownDialogs()[0]
            assertEquals("正在启动关键组件，请稍后", loading.findViewById<TextView>(R.id.tvLoadingText)!!.text)
            assertFalse(loading.isShowing)
            closeAd(1)

            rule.onNodeWithContentDescription("资讯").performClick()
            rule.waitForIdle()
            // Index 2 is not checked. The news page's ad is the dialog at index 3.
            closeAd(3)

            rule.onNodeWithContentDescription("首页").performClick() // Home had its ad
            rule.waitForIdle()
            // Returning to Home shows no new dialog, so the count stays at 4 (indexes 0 to 3).
            assertEquals(4, ShadowDialog.getShownDialogs().size)
        }
        // The two launches add dialogs at indexes 4 and 5. Only index 5 is checked as an ad, and
        // the total ends at 6.
        repeat(2) {
            ActivityScenario.launch(DeviceTypeFirstActivity::class.java).use { rule.waitForIdle() }
        }
        closeAd(5) // the second showing of the same page is skipped
        assertEquals(6, ShadowDialog.getShownDialogs().size)
    }

    /**
     * Picks a dialog by its position in the shown-dialog history. It must be showing, hold exactly
     * one 广告 label, and be gone after its 关闭 (close) button is clicked.
     */
    private fun closeAd(index: Int) {
        val ad = ShadowDialog.getShownDialogs()[index]
        assertTrue(ad.isShowing)
        assertEquals(1, ad.window!!.decorView.viewsWithText("广告").size)
        ad.window!!.decorView.viewsWithText("关闭").single().performClick()
        rule.waitForIdle()
        assertFalse(ad.isShowing)
    }

    @Test
    fun failedInterstitialLoadResumesFalseAndClosesDialog() {
        // With ads left off and an empty id, the load must come back false and the latest dialog
        // must no longer be showing.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var result: Boolean? = null
            scenario.onActivity { activity: Activity ->
                (activity as MainActivity).lifecycleScope.launch {
                    result = FullScreenAdManager.loadAndShowFullScreenAd(activity, "OtherScreen", "", true, true)
                }
            }
            // This lets the launched coroutine finish. If it never completes, result stays null
            // and the assert fails.
            rule.waitForIdle()
            assertEquals(false, result)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }
}
