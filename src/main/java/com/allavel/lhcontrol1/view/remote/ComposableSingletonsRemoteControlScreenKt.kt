/*
 * Builds, once, the composable icon and label lambdas that a remote control screen can pass into
 * content slots. Every property is a lateinit lambda assigned in the init block, which runs when
 * the object is first accessed, so no read can reach an unassigned property. Reading a property
 * returns the same lambda instance each time. Most entries draw a white Material icon and differ
 * from their pairs only in content description.
 */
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
 * As a Kotlin object, it is created lazily and at most once per class loader, and its init block
 * runs on that first access.
 */
object ComposableSingletonsRemoteControlScreenKt {

    /**
     * No tint is set here, so Icon falls back to the current LocalContentColor instead of the
     * white used by the other entries.
     */
    internal lateinit var backIcon: @Composable (() -> Unit)

    /**
     * Temperature, direction, volume and speed controls reuse the same up and down arrow vectors.
     * Only the content description, which accessibility services read aloud, tells them apart.
     */
    internal lateinit var temperatureDownIcon: @Composable (() -> Unit)

    internal lateinit var temperatureUpIcon: @Composable (() -> Unit)

    internal lateinit var upIcon: @Composable (() -> Unit)

    internal lateinit var downIcon: @Composable (() -> Unit)

    internal lateinit var leftIcon: @Composable (() -> Unit)

    /**
     * Drawn by rotating the ArrowBack vector 180 degrees. That vector is auto-mirrored, so it
     * follows the layout direction, and the rotation is applied on top of that.
     */
    internal lateinit var rightIcon: @Composable (() -> Unit)

    /**
     * Its RowScope receiver lets it serve as the content of a row-scoped slot, such as a Material3
     * Button. It shows bold white 14sp text.
     */
    internal lateinit var okLabel: @Composable (RowScope.() -> Unit)

    internal lateinit var volumeDownIcon: @Composable (() -> Unit)

    internal lateinit var volumeUpIcon: @Composable (() -> Unit)

    internal lateinit var speedDownIcon: @Composable (() -> Unit)

    internal lateinit var speedUpIcon: @Composable (() -> Unit)

    /**
     * All twelve properties are assigned here; adding a property without assigning it would throw
     * UninitializedPropertyAccessException on first read.
     */
    init {
        // 返回箭头
        backIcon = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回"
            )
        }

        // 减少温度 - 向下箭头
        temperatureDownIcon = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "减少温度",
                tint = Color.White
            )
        }

        // 增加温度 - 向上箭头
        temperatureUpIcon = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "增加温度",
                tint = Color.White
            )
        }

        // 上 - 向上箭头
        upIcon = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "上",
                tint = Color.White
            )
        }

        // 下 - 向下箭头
        downIcon = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "下",
                tint = Color.White
            )
        }

        // 左 - 返回箭头
        leftIcon = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "左",
                tint = Color.White
            )
        }

        // 右 - 旋转 180° 的返回箭头
        rightIcon = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "右",
                modifier = Modifier.rotate(180f),
                tint = Color.White
            )
        }

        // OK 按钮内容
        okLabel = {
            Text(
                text = "OK",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // 减小音量 - 向下箭头
        volumeDownIcon = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "减小音量",
                tint = Color.White
            )
        }

        // 增加音量 - 向上箭头
        volumeUpIcon = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "增加音量",
                tint = Color.White
            )
        }

        // 减少档位 - 向下箭头
        speedDownIcon = {
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "减少档位",
                tint = Color.White
            )
        }

        // 增加档位 - 向上箭头
        speedUpIcon = {
            Icon(
                Icons.Filled.KeyboardArrowUp,
                contentDescription = "增加档位",
                tint = Color.White
            )
        }
    }
}
