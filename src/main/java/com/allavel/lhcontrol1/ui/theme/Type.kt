/*
 * Single font family built from the bundled douyin_sans font resource.
 */
package com.allavel.lhcontrol1.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.allavel.lhcontrol1.R

val douYinSans = FontFamily(Font(R.font.douyin_sans))
