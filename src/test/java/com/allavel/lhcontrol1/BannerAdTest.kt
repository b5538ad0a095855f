/*
 * Checks that a banner (one 广告 label) appears on Home for its first three showings and is absent
 * on the fourth. Each new showing is reached by switching to the news tab and back.
 */
package com.allavel.lhcontrol1

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alone in its JVM: BannerAdManager counts every showing of a main page for the life of the process. */
@RunWith(RobolectricTestRunner::class)
class BannerAdTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun bannerShowsThreeTimesPerMainPage() {
        App.instance.apply { adStatus = true; adSDKSuccess = true; bannerId = "951000001" }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            repeat(3) {
                rule.waitForIdle()
                assertEquals("showing ${it + 1}", 1, scenario.screen().viewsWithText("广告").size)
                rule.onNodeWithContentDescription("资讯").performClick()
                // Each round leaves Home and comes back, so the next pass of the loop sees a new
                // showing of Home.
                rule.onNodeWithContentDescription("首页").performClick()
            }
            rule.waitForIdle()
            assertTrue(scenario.screen().viewsWithText("广告").isEmpty())
        }
    }
}
