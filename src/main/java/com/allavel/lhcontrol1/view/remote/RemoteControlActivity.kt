/*
 * Hosts the remote-control screen inside the app theme. The remote name and device type come from
 * the launching intent and are passed to RemoteControlScreen. Its back callback does not simply
 * finish; it brings MainActivity forward and then closes this activity.
 */
package com.allavel.lhcontrol1.view.remote

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.allavel.lhcontrol1.MainActivity
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme

class RemoteControlActivity : ComponentActivity() {

    private fun navigateToMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP removes any activities stacked above an existing MainActivity. SINGLE_TOP
            // then reuses that instance through onNewIntent rather than creating a second one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        // Finishing explicitly keeps this screen off the back stack even when it was not above
        // MainActivity.
        finish() // 结束当前Activity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从Intent获取遥控器名称和设备类型
        val remoteName = intent.getStringExtra("remoteName") ?: ""
        // Absent extras become empty strings before they reach the screen.
        val deviceType = intent.getStringExtra("deviceType") ?: ""
        setContent {
            Lhcontrol1Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    RemoteControlScreen(
                        remoteName,
                        deviceType,
                        {
                            // 处理返回点击事件（返回主界面）
                            navigateToMainActivity()
                        }
                    )
                }
            }
        }
    }
}
