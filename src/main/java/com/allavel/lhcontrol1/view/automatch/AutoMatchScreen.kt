/*
 * Static help page for automatic matching: a back-arrow top bar over one block of instruction
 * text.
 */
package com.allavel.lhcontrol1.view.automatch

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.view.comm.BackTopBar

/**
 * 自动匹配说明页
 */
@Composable
fun AutoMatchScreen(onBack: () -> Unit) {
    // The text applies the Scaffold padding first so it clears the top bar, then fills the screen
    // and adds 24 dp of its own margin.
    Scaffold(
        topBar = { BackTopBar("自动匹配", onBack) }
    ) { padding ->
        Text(
            text = "自动匹配会依次向设备发送各品牌的测试信号，帮您找到能控制它的遥控器。\n\n" +
                "使用前请打开设备电源，并把手机对准设备的红外接收窗口。",
            modifier = Modifier.padding(padding).fillMaxSize().padding(24.dp),
            fontSize = 16.sp
        )
    }
}
