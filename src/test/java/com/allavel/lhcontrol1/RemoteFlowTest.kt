/*
 * Tests the remote-control flows under Robolectric: adding a remote from Home through the type,
 * room, brand and match screens; a no-response answer; unique names in RemoteStorage; brand
 * grouping; per-type controls; and the function buttons. Each hop reads the intent the previous
 * click started through started, then relaunches it with open. A wrong route therefore fails at
 * the step where it happens.
 */
package com.allavel.lhcontrol1

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.allavel.lhcontrol1.data.RemoteStorage
import com.allavel.lhcontrol1.view.accessory.AccessoryActivity
import com.allavel.lhcontrol1.view.automatch.AutoMatchActivity
import com.allavel.lhcontrol1.view.brand.BrandListActivity
import com.allavel.lhcontrol1.view.devicetypefirst.DeviceTypeFirstActivity
import com.allavel.lhcontrol1.view.manualmatch.ManualMatchActivity
import com.allavel.lhcontrol1.view.match.MatchRemoteActivity
import com.allavel.lhcontrol1.view.remote.RemoteControlActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemoteFlowTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Fails unless the next started intent targets the given class, then returns it for
     * relaunching. It throws if nothing was started.
     */
    private fun started(type: Class<out Activity>): Intent {
        val intent = nextStarted()!!
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    /**
     * Closes the scenario when the block returns, so each screen is torn down before the next one
     * opens.
     */
    private fun <A : Activity> open(intent: Intent, block: (ActivityScenario<A>) -> Unit) =
        ActivityScenario.launch<A>(intent).use(block)

    @Test
    fun addRemoteFromHomeThenHomeListsIt() {
        ActivityScenario.launch(MainActivity::class.java).use { home ->
            rule.onNodeWithText("还没有遥控器，点击右上角添加").assertExists()
            rule.onNodeWithContentDescription("添加遥控器").performClick()
            open<Activity>(started(DeviceTypeFirstActivity::class.java)) {
                // 下一步 (next) stays disabled until a choice is made. The room screen below keeps
                // the same rule.
                rule.onNodeWithText("下一步").assertIsNotEnabled()
                rule.onNodeWithText("电视").performClick()
                rule.onNodeWithText("下一步").assertIsEnabled().performClick()
            }
            open<Activity>(started(ManualMatchActivity::class.java)) {
                rule.onNodeWithText("请选择电视所在的房间").assertExists()
                rule.onNodeWithText("下一步").assertIsNotEnabled()
                rule.onNodeWithText("客厅").performClick()
                rule.onNodeWithText("下一步").assertIsEnabled().performClick()
            }
            val brands = started(BrandListActivity::class.java)
            assertEquals("客厅", brands.getStringExtra("roomName"))
            open<Activity>(brands) { rule.onNodeWithText("爱国者").performClick() }
            val match = started(MatchRemoteActivity::class.java)
            assertEquals("爱国者", match.getStringExtra("brandName"))
            open<Activity>(match) { scenario ->
                rule.onNodeWithText("有反应").assertDoesNotExist()
                rule.onNodeWithText("电源").performClick()
                rule.onNodeWithText("有反应").performClick()
                // The new remote is named room plus type: 客厅 followed by 电视.
                assertEquals("已添加遥控器：客厅电视", ShadowToast.getTextOfLatestToast())
                assertTrue(finishing(scenario))
            }
            val remote = started(RemoteControlActivity::class.java)
            assertEquals("客厅电视", remote.getStringExtra("remoteName"))
            assertEquals("电视", remote.getStringExtra("deviceType"))

            // back on Home, the new remote is listed and opens its remote control
            home.moveToState(Lifecycle.State.STARTED)
            // Home is moved back to RESUMED by hand, after which the new remote is expected in its
            // list.
            home.moveToState(Lifecycle.State.RESUMED)
            rule.onNodeWithText("客厅电视").performClick()
            assertEquals("客厅电视", started(RemoteControlActivity::class.java).getStringExtra("remoteName"))
        }
    }

    @Test
    fun noResponseAsksToTestAgainAndMainExit() {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchRemoteActivity::class.java)
            .putExtra("roomName", "书房").putExtra("deviceType", "风扇").putExtra("brandName", "美的")
        open<Activity>(intent) { scenario ->
            rule.onNodeWithText("电源").performClick()
            rule.onNodeWithText("无反应").performClick()
            // Answering no response keeps the user here with a prompt to test again and hides the
            // 无反应 button.
            rule.onNodeWithText("设备无反应，请再按一次测试键").assertExists()
            rule.onNodeWithText("无反应").assertDoesNotExist()
            rule.onNodeWithText("返回首页").performClick()
            val main = started(MainActivity::class.java)
            // The flags must be exactly CLEAR_TOP and SINGLE_TOP, which reuse an existing
            // MainActivity instead of stacking a new one.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)
            assertTrue(finishing(scenario))
        }
        assertTrue(RemoteStorage.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext()).getRemotes().isEmpty())
    }

    @Test
    fun sameRoomAndTypeGetNamesOfTheirOwn() {
        val storage = RemoteStorage.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // A repeated room-and-type pair gets a numeric suffix, so the second one is 2. A different
        // type in the same room keeps the bare name.
        assertEquals("卧室空调", storage.saveRemote("卧室", "空调"))
        assertEquals("卧室空调2", storage.saveRemote("卧室", "空调"))
        assertEquals("卧室风扇", storage.saveRemote("卧室", "风扇"))
        assertEquals(listOf("卧室空调", "卧室空调2", "卧室风扇"), storage.getRemotes().map { it.name })
    }

    @Test
    fun brandListsGroupByLetterAndIndexScrolls() {
        // Each type has its own brand list. The value is a brand expected under A, and 志高 is
        // expected under Z in all three lists.
        val firstBrand = mapOf("空调" to "奥克斯", "电视" to "爱国者", "风扇" to "艾美特")
        for ((type, first) in firstBrand) {
            val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), BrandListActivity::class.java)
                .putExtra("roomName", "客厅").putExtra("deviceType", type)
            open<Activity>(intent) {
                // Letters are matched only inside the brandList-tagged list, since the alphabet
                // index shows the same letters.
                val inList = hasAnyAncestor(hasTestTag("brandList"))
                rule.onNode(hasText("A") and inList).assertExists()
                rule.onNodeWithText(first).assertExists()
                rule.onNodeWithText("志高").assertDoesNotExist()
                // Clicking Z in the index scrolls the list so that Z and 志高 are composed and the A
                // brand is not.
                rule.onNode(hasText("Z") and hasAnyAncestor(hasTestTag("alphabetIndex"))).performClick()
                rule.onNode(hasText("Z") and inList).assertExists()
                rule.onNodeWithText("志高").assertExists()
                rule.onNodeWithText(first).assertDoesNotExist()
            }
        }
    }

    /**
     * Sends the same two extras, remoteName and deviceType, that the matching flow sends.
     */
    private fun remote(name: String, type: String, block: (ActivityScenario<Activity>) -> Unit) {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), RemoteControlActivity::class.java)
            .putExtra("remoteName", name).putExtra("deviceType", type)
        open(intent, block)
    }

    @Test
    fun tvPowerGatesVolumeWithinZeroToHundred() = remote("客厅电视", "电视") {
        // While power is off, + is ignored and the volume stays at its starting 50. After 开启 (on)
        // it steps by one.
        rule.onNodeWithText("+").performClick()
        rule.onNodeWithText("音量：50").assertExists()
        rule.onNodeWithText("开启").performClick()
        rule.onNodeWithText("+").performClick()
        rule.onNodeWithText("音量：51").assertExists()
        // The slider is set straight to each end of the range. + at 100 and - at 0 leave the value
        // unchanged.
        rule.onNode(hasSlider()).performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        rule.onNodeWithText("+").performClick()
        rule.onNodeWithText("音量：100").assertExists()
        rule.onNode(hasSlider()).performSemanticsAction(SemanticsActions.SetProgress) { it(0f) }
        rule.onNodeWithText("-").performClick()
        rule.onNodeWithText("音量：0").assertExists()
    }

    @Test
    fun fanSpeedOneToThreeAndSwing() = remote("卧室风扇", "风扇") {
        rule.onNodeWithText("+").performClick()
        rule.onNodeWithText("1档").assertExists()
        rule.onNodeWithText("开启摇头").assertIsNotEnabled()
        rule.onNodeWithText("开启").performClick()
        // Three presses from speed 1 would reach 4, but the speed stops at 3.
        repeat(3) { rule.onNodeWithText("+").performClick() }
        rule.onNodeWithText("3档").assertExists()
        // With swing off the label reads 固定模式. Turning swing on switches the label to 摇头模式 and the
        // button to 关闭摇头.
        rule.onNodeWithText("固定模式").assertExists()
        rule.onNodeWithText("开启摇头").performClick()
        rule.onNodeWithText("摇头模式").assertExists()
        rule.onNodeWithText("关闭摇头").assertExists()
    }

    @Test
    fun airConditionerSixteenToThirtyAndModes() = remote("卧室空调", "空调") {
        rule.onNodeWithText("开启").performClick()
        // Temperature stays within 16 to 30 °C: + at 30 and - at 16 leave it unchanged.
        rule.onNode(hasSlider()).performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        rule.onNodeWithText("+").performClick()
        rule.onNodeWithText("30°C").assertExists()
        rule.onNode(hasSlider()).performSemanticsAction(SemanticsActions.SetProgress) { it(16f) }
        rule.onNodeWithText("-").performClick()
        rule.onNodeWithText("16°C").assertExists()
        rule.onNodeWithText("制热").performClick()
        rule.onAllNodesWithText("制热").assertCountEquals(2) // the mode card and the status line
    }

    @Test
    fun otherTypeShowsDefaultCardAndBackReturnsToMain() = remote("客厅灯", "灯") { scenario ->
        rule.onNodeWithText("客厅灯\n灯 遥控器").assertExists()
        // The first clickable node is taken as the back control. It returns to MainActivity with
        // the same two flags.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, started(MainActivity::class.java).flags)
        assertTrue(finishing(scenario))
    }

    @Test
    fun functionButtonsOpenTheirScreensAndBackClosesThem() {
        // Each entry is a Home button label, the screen it must open, and that screen's back
        // content description, which is Back rather than 返回 on the manual-match screen.
        val screens = listOf(
            Triple("自动匹配", AutoMatchActivity::class.java, "返回"),
            Triple("配件耗材", AccessoryActivity::class.java, "返回"),
            Triple("手动匹配", DeviceTypeFirstActivity::class.java, "Back")
        )
        for ((label, type, back) in screens) {
            // Home is closed before the opened screen is relaunched, so back is checked on that
            // screen alone.
            val intent = ActivityScenario.launch(MainActivity::class.java).use {
                rule.onNodeWithText(label).performClick()
                started(type)
            }
            open<Activity>(intent) { scenario ->
                if (type == AccessoryActivity::class.java) {
                    rule.onNodeWithText("空调滤网").performClick()
                    rule.onNodeWithText("配件购买即将上线，敬请期待").assertExists().performClick()
                    rule.onNodeWithText("配件购买即将上线，敬请期待").assertDoesNotExist()
                }
                rule.onNodeWithContentDescription(back).performClick()
                assertTrue(label, finishing(scenario))
            }
        }
    }

    /**
     * Any node that accepts SetProgress counts as a slider, so onNode passes only if a screen
     * exposes exactly one such node.
     */
    private fun hasSlider() = androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
}
