package com.allavel.lhcontrol1

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ads are on but the served ad app id is empty: the ad SDK refuses to start and the splash still goes on. */
@RunWith(RobolectricTestRunner::class)
class AdSdkRefusedTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun refusedAdSdkStillLeavesTheSplash() {
        standIn.set("oceanengineId", "")
        ActivityScenario.launch(SplashActivity::class.java).use {
            rule.onNodeWithText("同意").performClick()
            assertEquals(TempActivity::class.java.name, awaitNextStarted(rule).component!!.className)
        }
        assertTrue(App.instance.adStatus)
        assertFalse(App.instance.adSDKSuccess)
    }
}
