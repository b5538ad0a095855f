/*
 * Hosts a single Compose screen filling the window under the app theme, and gives it a lambda that
 * finishes the activity.
 */
package com.allavel.lhcontrol1.view.automatch

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme

/**
 * 自动匹配说明
 */
class AutoMatchActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Lhcontrol1Theme {
                // Filling the whole window with the theme background leaves no default window
                // colour showing behind the content.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The activity closes only when the screen calls this callback.
                    AutoMatchScreen({ finish() })
                }
            }
        }
    }
}
