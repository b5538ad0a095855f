/*
 * Points the switch-status request at an unreachable local endpoint and checks that it returns
 * code -1 with no data rather than throwing. It then accepts the privacy dialog on SplashActivity
 * and expects TempActivity to start next, with both ad flags still false.
 */
package com.allavel.lhcontrol1

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.allavel.base.network.client.NetworkClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ad-gatekeeper is down: the request fails as code -1 and the app goes on with ads off. */
@RunWith(RobolectricTestRunner::class)
class AdConfigFailureTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun failedConfigLeavesAdsOffAndAppGoesOn() {
        System.setProperty("adgatekeeper.url", "http://127.0.0.1:9/")
        val failed = runBlocking { NetworkClient.getSwitchStatus(NetworkClient.SwitchStatusRequest("", "1.0", "p", "n")) }
        assertEquals(-1, failed.code)
        assertNull(failed.data)

        ActivityScenario.launch(SplashActivity::class.java).use {
            // The splash never moves on until 同意 (agree) is tapped, because its finish step waits
            // for privacy acceptance.
            rule.onNodeWithText("同意").performClick()
            assertEquals(TempActivity::class.java.name, awaitNextStarted(rule).component!!.className)
        }
        assertFalse(App.instance.adStatus)
        assertFalse(App.instance.adSDKSuccess)
    }
}
