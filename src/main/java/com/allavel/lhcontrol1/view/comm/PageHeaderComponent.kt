/*
 * Draws a page title and subtitle stacked in a padded column with the app's custom font.
 */
package com.allavel.lhcontrol1.view.comm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.ui.theme.douYinSans

@Composable
fun PageHeaderComponent(title: String, subtitle: String) {
    // The 24dp padding applies on all four sides around both texts.
    Column(modifier = Modifier.padding(24.dp)) {
        // The title uses the theme's primary color, so it follows the active color scheme, while
        // the subtitle stays fixed black.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = douYinSans
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = subtitle,
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = douYinSans
        )
        // The trailing 16dp gap separates the header from whatever follows it in the parent
        // layout.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
