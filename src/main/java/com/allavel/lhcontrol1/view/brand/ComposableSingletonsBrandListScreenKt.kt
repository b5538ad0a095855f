package com.allavel.lhcontrol1.view.brand

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Shared composable pieces of the brand list screen's top bar.
 */
internal object ComposableSingletonsBrandListScreenKt {
    /**
     * Title text of the brand list screen.
     */
    internal val brandListTitle: @Composable () -> Unit = {
        Text(
            "品牌列表",
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Back arrow icon of the brand list screen.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = Color.Black
        )
    }
}
