/*
 * Shared Material 3 top bar that sets the title in douYinSans and calls onBack from a back arrow.
 */
package com.allavel.lhcontrol1.view.comm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import com.allavel.lhcontrol1.ui.theme.douYinSans

/**
 * Top bar with the page title and a back button.
 */
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = title, fontFamily = douYinSans) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips in right-to-left layouts, and the description
                // labels the button for screen readers.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        }
    )
}
