/*
 * Holds fixed composable lambdas for the remote-matching screen: a back-arrow icon and two row
 * labels, noResponseLabel and responseLabel. Each is an object val, created once, so every
 * recomposition reuses the same lambda instance.
 */
package com.allavel.lhcontrol1.view.match

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsMatchRemoteScreenKt {
  /**
   * The string is the icon's content description for accessibility; the tint is a fixed black, not
   * taken from the theme.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack,
      "返回", tint = Color.Black)
  }

  /**
   * Label drawn in the theme's primary colour; responseLabel draws its label in white.
   */
  internal val noResponseLabel: @Composable RowScope.() -> Unit = {
    Text(
      "无反应",
      modifier = Modifier.padding(vertical = 4.dp),
      color = MaterialTheme.colorScheme.primary
    )
  }

  /**
   * The RowScope receiver lets it fill a row-based content slot, and it has the same 4.dp vertical
   * padding as noResponseLabel.
   */
  internal val responseLabel: @Composable RowScope.() -> Unit = {
    Text(
      "有反应",
      modifier = Modifier.padding(vertical = 4.dp),
      color = Color.White
    )
  }
}
