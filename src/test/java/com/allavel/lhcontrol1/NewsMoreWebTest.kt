/*
 * Walks through the news tab, the more tab and the web page screen under Robolectric. Most steps
 * click a Compose node and then check the intent that click started, or a dialog, rather than the
 * next screen. A captured intent is relaunched by hand where its screen needs checking.
 */
package com.allavel.lhcontrol1

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.allavel.base.data.control.NewsData
import com.allavel.lhcontrol1.view.pageCom.NewsDetailActivity
import com.allavel.lhcontrol1.view.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NewsMoreWebTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun newsTabListsArticlesAndOpensDetail() {
        // Index 1 opens an article other than the first. This needs at least two entries in
        // NewsData.
        val article = NewsData.newsList[1]
        // use returns the block's value, so detail is the intent captured before MainActivity
        // closes.
        val detail = ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithContentDescription("资讯").performClick()
            NewsData.newsList.forEach { rule.onNodeWithText(it.title).assertExists() }
            rule.onNodeWithText(article.title).performClick()
            nextStarted()!!
        }
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // Relaunching the captured intent runs NewsDetailActivity with the extras openNewsDetail
        // put in.
        ActivityScenario.launch<Activity>(detail).use { scenario ->
            rule.onNodeWithText(article.title).assertExists()
            rule.onNodeWithText(article.content).assertExists()
            rule.onNodeWithContentDescription("返回").performClick()
            assertTrue(finishing(scenario))
        }
    }

    @Test
    fun moreItemsDoTheirJobs() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithContentDescription("更多").performClick()
            // The version text is matched exactly, so any other installed version name fails here.
            rule.onNodeWithText("1.0").assertExists() // the installed version

            rule.onNodeWithText("隐私政策").performClick()
            var next = nextStarted()!!
            assertEquals(WebViewActivity::class.java.name, next.component!!.className)
            assertEquals("http://203.0.113.10/yszc.html?name=家电遥控", next.getStringExtra("extra_url"))
            assertEquals("隐私政策", next.getStringExtra("extra_title"))
            rule.onNodeWithText("用户协议").performClick()
            assertEquals("用户协议", nextStarted()!!.getStringExtra("extra_title"))

            rule.onNodeWithText("关于我们").performClick()
            // This item shows an AlertDialog instead of starting an activity, so the test reads it
            // through the latest alert-dialog shadow.
            val about = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals("关于我们", about.title)
            assertTrue(about.message.toString().startsWith("家电遥控 1.0"))

            rule.onNodeWithText("意见反馈").performClick()
            next = nextStarted()!!
            // Feedback and share both go through a chooser, so the real intent is unwrapped from
            // EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, next.action)
            // The typed getParcelableExtra needs API 33 or higher, so the test must run at that
            // level.
            val mail = next.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto", mail.data!!.scheme)

            rule.onNodeWithText("分享应用").performClick()
            val share = nextStarted()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("家电遥控"))
        }
    }

    @Test
    fun webPageShowsTitleAndLoadsUrl() {
        // Robolectric's WebView shadow records the URL as lastLoadedUrl without fetching it.
        val url = "http://127.0.0.1/yszc.html"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("extra_url", url).putExtra("extra_title", "隐私政策")
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            rule.onNodeWithText("隐私政策").assertExists()
            val webView = ArrayList<android.view.View>()
            scenario.onActivity { activity ->
                fun collect(view: android.view.View) {
                    if (view is WebView) webView += view
                    if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
                }
                collect(activity.window.decorView)
            }
            // single() also fails unless the screen holds exactly one WebView.
            assertEquals(url, shadowOf(webView.single() as WebView).lastLoadedUrl)
            rule.onNodeWithContentDescription("返回").performClick()
            assertTrue(finishing(scenario))
        }
    }
}
