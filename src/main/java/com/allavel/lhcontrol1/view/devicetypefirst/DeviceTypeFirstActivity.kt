/*
 * Shows the device-type screen as a standalone activity, wrapped in the app theme and a full-size
 * Surface with the theme's background color.
 */
package com.allavel.lhcontrol1.view.devicetypefirst

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme

class DeviceTypeFirstActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass setup must run before setContent.
        super.onCreate(savedInstanceState)
        setContent {
            Lhcontrol1Theme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Back finishes this activity, revealing whatever was beneath it in the task.
                    DeviceTypeFirstScreen(
                        onBackPressed = {
                            finish()
                        }
                    )
                }
            }
        }
    }
}
