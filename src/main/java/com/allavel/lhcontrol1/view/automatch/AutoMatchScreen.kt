package com.allavel.lhcontrol1.view.automatch

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 自动匹配说明页
 */
@Composable
fun AutoMatchScreen(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "自动匹配") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { padding ->
        Text(
            text = "自动匹配会依次向设备发送各品牌的测试信号，帮您找到能控制它的遥控器。\n\n" +
                "使用前请打开设备电源，并把手机对准设备的红外接收窗口。",
            modifier = Modifier.padding(padding).fillMaxSize().padding(24.dp),
            fontSize = 16.sp
        )
    }
}
