/*
 * Builds the home page as a composable: it reads the saved remotes from RemoteStorage each time
 * the screen resumes, holds them in Compose state, and renders a scrollable column of header,
 * saved-remote list, function buttons and a banner ad. Tapping add opens DeviceTypeFirstActivity.
 * Tapping a saved remote starts RemoteControlActivity with its name and device type as the
 * "remoteName" and "deviceType" extras. The caller's modifier applies only to the inner column,
 * while the outer box always fills the screen.
 */
package com.allavel.lhcontrol1.view

import android.content.Intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.allavel.lhcontrol1.data.RemoteStorage
import com.allavel.lhcontrol1.view.comm.PageBannerAd
import com.allavel.lhcontrol1.view.comm.PageFullAd
import com.allavel.lhcontrol1.view.comm.PageHeaderComponent
import com.allavel.lhcontrol1.view.devicetypefirst.DeviceTypeFirstActivity
import com.allavel.lhcontrol1.view.pageCom.FunctionButtonsSection
import com.allavel.lhcontrol1.view.pageCom.SavedRemotesSection
import com.allavel.lhcontrol1.view.remote.RemoteControlActivity

@Composable
fun HomeScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current

    // 保存的遥控器列表
    var remoteList by remember { mutableStateOf<List<RemoteStorage.RemoteInfo>>(emptyList()) }
    // 每次回到首页时重新读取已保存的遥控器
    LifecycleResumeEffect(Unit) {
        // Reading on resume rather than once lets a remote saved in another activity appear when
        // the user comes back; assigning the state triggers recomposition.
        remoteList = RemoteStorage.getInstance(context).getRemotes()
        // Nothing needs releasing on pause, so the cleanup block is empty.
        onPauseOrDispose { }
    }
    // Called on every composition of this screen, with the same tag as the banner ad below.
    PageFullAd(context, "HomeScreen")

    // 使用 Box 作为容器
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart  // 左上角排列
    ) {
        // 可垂直滚动的内容列
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PageHeaderComponent(title = "我的家",subtitle = "遥控智能生活", )

            Spacer(modifier = Modifier.height(16.dp))

            // 添加保存的遥控器展示区域
            SavedRemotesSection(
                remotes = remoteList,
                onAddRemote = {
                    // 跳转到选择设备类型页面流程
                    context.startActivity(Intent(context, DeviceTypeFirstActivity::class.java))
                },
                onRemoteClick = { remoteName, deviceType ->
                    // 点击遥控器，打开遥控器界面
                    val intent = Intent(context, RemoteControlActivity::class.java)
                    intent.putExtra("remoteName", remoteName)
                    intent.putExtra("deviceType", deviceType)
                    context.startActivity(intent)
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // 添加功能选择区域
            FunctionButtonsSection()

            // Placed last inside the scroll column, so the banner scrolls with the content instead
            // of staying fixed.
            PageBannerAd("HomeScreen")
        }
    }

}
