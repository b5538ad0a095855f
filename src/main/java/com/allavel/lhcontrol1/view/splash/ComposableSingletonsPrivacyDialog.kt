/*
 * Three composable lambdas are stored once as fields of an object, so every caller reuses the same
 * instances rather than building new lambdas each time.
 */
package com.allavel.lhcontrol1.view.splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.allavel.lhcontrol1.ui.theme.douYinSans

// Shared contents of the privacy dialog: the two button labels and the title.
internal object ComposableSingletonsPrivacyDialog {

    /**
     * The RowScope receiver matches the content slot type of Material3 buttons.
     */
    internal val agreeLabel: @Composable RowScope.() -> Unit = {
        Text(
          text = "同意",
          fontSize = 14.sp,
          fontFamily = douYinSans
        )
      }

    /**
     * This uses the same 14sp douYinSans style as agreeLabel, so both buttons stay visually
     * paired.
     */
    internal val disagreeLabel: @Composable RowScope.() -> Unit = {
        Text(
          text = "不同意",
          fontSize = 14.sp,
          fontFamily = douYinSans
        )
      }

    /**
     * It has no receiver, so it fits an unscoped title slot, and its bold 18sp text ranks above
     * the 14sp labels.
     */
    internal val privacyTitle: @Composable () -> Unit = {
        Text(
          text = "隐私政策提示",
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = douYinSans
        )
      }
}
