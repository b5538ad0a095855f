package com.allavel.lhcontrol1.view.manualmatch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * ManualMatchScreen 使用的 Composable 单例
 */
internal object ComposableSingletonsManualMatchScreenKt {
    /**
     * 标题文本（"添加设备"，黑色加粗）
     */
    val addDeviceTitle: @Composable () -> Unit = {
        Text(
            text = "添加设备",
            color = Color.Black,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * 黑色返回箭头图标
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = Color.Black
        )
    }

    /**
     * Button 内的"下一步"白色文字
     */
    val nextLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "下一步",
            color = Color.White
        )
    }
}
