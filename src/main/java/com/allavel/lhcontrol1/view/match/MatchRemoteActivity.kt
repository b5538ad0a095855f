/*
 * Reads room name, device type and brand name from the launching Intent and shows
 * MatchRemoteScreen inside the app theme. The screen's callbacks drive navigation. Back finishes
 * this activity. Matching saves a remote through RemoteStorage, toasts the returned name and opens
 * RemoteControlActivity with it. The last callback returns to MainActivity.
 */
package com.allavel.lhcontrol1.view.match

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.allavel.lhcontrol1.MainActivity
import com.allavel.lhcontrol1.data.RemoteStorage
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme
import com.allavel.lhcontrol1.view.remote.RemoteControlActivity

class MatchRemoteActivity : ComponentActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Missing extras become empty strings, so the screen and saveRemoteInfo always get non-null
    // values.
    val roomName = intent.getStringExtra("roomName") ?: ""
    val deviceType = intent.getStringExtra("deviceType") ?: ""
    val brandName = intent.getStringExtra("brandName") ?: ""


    setContent {
      Lhcontrol1Theme {
        Surface(
          modifier = Modifier.fillMaxSize(),
          color = MaterialTheme.colorScheme.background
        ) {
          // brandName only reaches the screen; saving uses roomName and deviceType, and the name
          // storage returns is what the remote screen receives.
          MatchRemoteScreen(roomName =roomName, deviceType = deviceType,
            brandName = brandName, onBackClick = { finish()}, onMatchRemote = {
              navigateToRemoteControl(saveRemoteInfo(roomName, deviceType), deviceType)
            }, onOpenMain = {
              navigateToMainActivity()
            })
        }
      }
    }
  }

  private fun navigateToMainActivity() {
    val intent = Intent(this, MainActivity::class.java)
    // Together these flags reuse an existing MainActivity in the task and drop the activities
    // above it, instead of stacking a new copy.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    startActivity(intent)
    finish()
  }

  private fun navigateToRemoteControl(remoteName: String, deviceType: String) {
    // 跳转到遥控器界面
    val intent = Intent(this, RemoteControlActivity::class.java)
    intent.putExtra("remoteName", remoteName)
    intent.putExtra("deviceType", deviceType)
    startActivity(intent)
    // Finishing here means Back from the remote screen does not return to matching.
    finish()
  }

  private fun saveRemoteInfo(roomName: String, deviceType: String): String {
    val remoteName = RemoteStorage.getInstance(this).saveRemote(roomName, deviceType)
    Toast.makeText(
      this,
      "已添加遥控器：$remoteName",
      Toast.LENGTH_SHORT
    ).show()
    return remoteName
  }
}
