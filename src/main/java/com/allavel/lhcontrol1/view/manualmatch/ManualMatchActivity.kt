/*
 * Reads a device type from the launching Intent and shows ManualMatchScreen inside the app theme,
 * on a full-size Surface using the theme's background colour; the screen's back callback closes
 * this Activity.
 */
package com.allavel.lhcontrol1.view.manualmatch

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme

/**
 * 手动匹配 Activity
 *   - 接收 Intent 传入的设备类型
 *   - 承载 ManualMatchScreen 组合 UI
 */
class ManualMatchActivity : ComponentActivity() {

    /**
     * When the Intent carries no "deviceType" extra, an empty string is passed on instead, so the
     * screen never receives null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取 Intent 中的设备类型参数
        val deviceType = intent.getStringExtra("deviceType") ?: ""

        setContent {
            Lhcontrol1Theme {
                // Filling the window makes the theme background show behind any area the screen
                // leaves undrawn.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // 传入设备类型与关闭页面的回调
                    ManualMatchScreen(
                        deviceType = deviceType,
                        onBack = {
                            // 关闭当前 Activity
                            finish()
                        }
                    )
                }
            }
        }
    }
}
