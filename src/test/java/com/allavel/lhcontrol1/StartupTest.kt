/*
 * Drives the app's startup screens and helpers under Robolectric against the ad-gatekeeper server
 * shared through standIn. UI tests launch activities with ActivityScenario and find Compose nodes
 * by text or content description. Activities the app asks to start are read back from
 * Robolectric's record with nextStarted and awaitNextStarted. Other tests call NetworkClient,
 * UmengManager and the default uncaught-exception handler directly. The server's stored switch
 * state outlives each test.
 */
package com.allavel.lhcontrol1

import android.app.Activity
import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.allavel.base.network.client.NetworkClient
import com.allavel.base.um.UmengManager
import com.allavel.lhcontrol1.view.web.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Reading standIn triggers its lazy start, so the server runs and adgatekeeper.url is set
     * before any test body reaches NetworkClient.
     */
    init {
        standIn
    }

    @Test
    fun consentThenConfigThenTempActivityAndLaterLaunchSkipsDialog() {
        ActivityScenario.launch(SplashActivity::class.java).use {
            rule.onNodeWithText("同意").performClick()
            // Agreeing is expected to fetch the ad config and initialise the ad SDK. Only after
            // adSDKSuccess turns true does the app start TempActivity.
            rule.waitUntil(10_000) { App.instance.adSDKSuccess }
            assertEquals(TempActivity::class.java.name, awaitNextStarted(rule).component!!.className)
        }
        val app = App.instance
        // These are the server's default settings: appId comes from oceanengineId and fullId from
        // interstitialAdId. adStatus is true because switch 1 reports status 1.
        assertTrue(app.adStatus)
        assertEquals("5000001", app.appId)
        assertEquals("887000001", app.splashId)
        assertEquals("956000001", app.fullId)
        assertEquals("951000001", app.bannerId)

        // A second launch within the same test shows no dialog, so the consent given above must be
        // stored beyond the first activity.
        ActivityScenario.launch(SplashActivity::class.java).use {
            rule.waitForIdle()
            rule.onNodeWithText("同意").assertDoesNotExist()
        }
    }

    @Test
    fun rejectClosesTheApp() {
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            rule.onNodeWithText("不同意").performClick()
            assertTrue(activity.isFinishing)
            // Rejecting must only finish the splash activity, with no other activity queued.
            assertEquals(null, nextStarted())
        }
    }

    @Test
    fun privacyLinksOpenWebView() {
        ActivityScenario.launch(SplashActivity::class.java).use {
            rule.onNodeWithText("《隐私政策》").performClick()
            // nextStartedActivity removes the intent it returns, so the second click's intent is
            // read fresh rather than the first again.
            val privacy = nextStarted()!!
            assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
            assertEquals("http://203.0.113.10/yszc.html?name=家电遥控", privacy.getStringExtra("extra_url"))
            assertEquals("隐私政策", privacy.getStringExtra("extra_title"))
            rule.onNodeWithText("《用户协议》").performClick()
            val agreement = nextStarted()!!
            assertEquals("http://203.0.113.10/yhxy.html?name=家电遥控", agreement.getStringExtra("extra_url"))
            assertEquals("用户协议", agreement.getStringExtra("extra_title"))
        }
    }

    @Test
    fun bottomBarSwitchesTabs() {
        // Launching MainActivity directly skips the splash and consent flow.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText("我的家").assertExists()
            // Tabs are located by content description, and each page is recognised by a text only
            // it shows.
            rule.onNodeWithContentDescription("资讯").performClick()
            rule.onNodeWithText("家电百科").assertExists()
            rule.onNodeWithText("我的家").assertDoesNotExist()
            rule.onNodeWithContentDescription("更多").performClick()
            rule.onNodeWithText("随心所欲，浏览更多信息").assertExists()
            rule.onNodeWithContentDescription("首页").performClick()
            rule.onNodeWithText("我的家").assertExists()
        }
    }

    @Test
    fun switchUpdateRoundTripsThroughTheServer() = runBlocking {
        val request = NetworkClient.SwitchStatusRequest("", "1.0", "com.allavel.lhcontrol1", "lhcontrol1")
        // Switch id 1 is also the server's switchId, so storing 0 here changes the status that
        // app-init reports. The test sets it back to 1 afterwards, and the consent test's adStatus
        // expectation relies on that default.
        val off = NetworkClient.updateSwitchStatus(1, 0)
        assertEquals(200, off.code)
        assertEquals(true, off.data)
        assertEquals(0, NetworkClient.getSwitchStatus(request).data!!.status)
        NetworkClient.updateSwitchStatus(1, 1)
        assertEquals(1, NetworkClient.getSwitchStatus(request).data!!.status)
    }

    @Test
    fun deviceInfoHasItsFourteenKeys() {
        // The callback must run before getDeviceInfo returns. Otherwise json is still empty and
        // JSONObject throws.
        var json = ""
        UmengManager.getDeviceInfo(App.instance, object : UmengManager.DeviceInfoCallback {
            override fun onSuccess(deviceInfo: UmengManager.DeviceInfo, jsonString: String) {
                json = jsonString
            }

            override fun onError(error: String) = throw AssertionError(error)
        })
        // Comparing sets ignores key order but fails on any extra or missing key.
        val keys = JSONObject(json).keys().asSequence().toSet()
        assertEquals(
            setOf("abis", "adbMode", "androidID", "devMode", "manufacturer", "model", "networkType", "screenRecording",
                "sdkCode", "sdkName", "simName", "timezone", "usingVPN", "time"),
            keys
        )
    }

    @Test
    fun uncaughtExceptionReachesApp() {
        val crash = IllegalStateException("boom")
        // Calling the handler directly simulates a crash without killing the thread. The log entry
        // must carry this very throwable, so identity is compared.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertTrue(ShadowLog.getLogsForTag("App").any { it.type == Log.ERROR && it.throwable === crash })
    }
}
