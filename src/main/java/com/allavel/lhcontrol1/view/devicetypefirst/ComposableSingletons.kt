/*
 * Keeps three fixed composable lambdas as fields of one object, so each is built once and reused.
 * They give a bold black title, a black back arrow whose mirrored variant flips for right-to-left
 * layouts, and white label text.
 */
package com.allavel.lhcontrol1.view.devicetypefirst

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletons {
    internal val deviceTypeTitle: @Composable () -> Unit = {
        Text(
            text = "选择设备类型",
            color = Color.Black, // Text color
            fontWeight = FontWeight.Bold,
            // Apply text size using specific TextStyle properties
            style = MaterialTheme.typography.titleMedium,
        )
    }
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack, // Use AutoMirrored automatically handles RTL
            contentDescription = "返回",
            tint = Color.Black // Icon color
        )
    }
    /**
     * The RowScope receiver lets this lambda fill a row-shaped content slot, such as a Material3
     * Button's content parameter.
     */
    internal val nextLabel: @Composable RowScope.() -> Unit = {
        // Next Button - Text Only
        Text(
            text = "下一步",
            color = Color.White // Text color for button
        )
    }
}
