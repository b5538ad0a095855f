@file:Suppress("unused")

package com.allavel.lhcontrol1.view.remote

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Fixed icon and text content for the remote control screen; each lambda is built once, when the
 * object is first accessed.
 */
object ComposableSingletonsRemoteControlScreenKt {

    /**
     * No tint, unlike the rest, so this arrow takes the surrounding content color instead of
     * white.
     */
    internal lateinit var lambda_1: @Composable (() -> Unit)

    /**
     * Several up/down lambdas share an icon but differ in contentDescription, which screen readers
     * announce, so they are kept separate.
     */
    internal lateinit var lambda_2: @Composable (() -> Unit)

    internal lateinit var lambda_3: @Composable (() -> Unit)

    internal lateinit var lambda_4: @Composable (() -> Unit)

    internal lateinit var lambda_5: @Composable (() -> Unit)

    /**
     * ArrowBack is auto-mirrored, so in a right-to-left layout this "left" arrow points right.
     */
    internal lateinit var lambda_6: @Composable (() -> Unit)

    /**
     * Made by rotating ArrowBack 180°; it mirrors too, so left and right stay opposite in either
     * layout direction.
     */
    internal lateinit var lambda_7: @Composable (() -> Unit)

    /**
     * RowScope receiver, so this can only be invoked from a Row-scoped content slot.
     */
    internal lateinit var lambda_8: @Composable (RowScope.() -> Unit)

    internal lateinit var lambda_9: @Composable (() -> Unit)

    internal lateinit var lambda_10: @Composable (() -> Unit)

    internal lateinit var lambda_11: @Composable (() -> Unit)

    internal lateinit var lambda_12: @Composable (() -> Unit)

    /**
     * Every lambda is assigned here, so the lateinit fields are set before any caller can read
     * them; a new field left out of this block throws UninitializedPropertyAccessException on
     * first use.
     */
    init {
        // 返回箭头
        lambda_1 = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回"
            )
        }

        // 减少温度 - 向下箭头
        lambda_2 = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "减少温度",
                tint = Color.White
            )
        }

        // 增加温度 - 向上箭头
        lambda_3 = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "增加温度",
                tint = Color.White
            )
        }

        // 上 - 向上箭头
        lambda_4 = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "上",
                tint = Color.White
            )
        }

        // 下 - 向下箭头
        lambda_5 = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "下",
                tint = Color.White
            )
        }

        // 左 - 返回箭头
        lambda_6 = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "左",
                tint = Color.White
            )
        }

        // 右 - 旋转 180° 的返回箭头
        lambda_7 = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "右",
                modifier = Modifier.rotate(180f),
                tint = Color.White
            )
        }

        // OK 按钮内容
        lambda_8 = {
            Text(
                text = "OK",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // 减小音量 - 向下箭头
        lambda_9 = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "减小音量",
                tint = Color.White
            )
        }

        // 增加音量 - 向上箭头
        lambda_10 = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "增加音量",
                tint = Color.White
            )
        }

        // 减少档位 - 向下箭头
        lambda_11 = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "减少档位",
                tint = Color.White
            )
        }

        // 增加档位 - 向上箭头
        lambda_12 = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "增加档位",
                tint = Color.White
            )
        }
    }
}
