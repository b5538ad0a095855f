/*
 * Shows one Compose screen full-screen inside the app theme and hands it a callback that closes
 * this activity.
 */
package com.allavel.lhcontrol1.view.accessory

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme

/**
 * 配件耗材管理
 */
class AccessoryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The theme must wrap the Surface, because the Surface reads its background colour
            // from the theme's colour scheme.
            Lhcontrol1Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Any call to this lambda ends the activity through finish().
                    AccessoryScreen({ finish() })
                }
            }
        }
    }
}
