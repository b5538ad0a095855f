/*
 * Activity that sets its Compose content to MainPagerScreen inside Lhcontrol1Theme; TempActivity
 * starts it once the intermediate screen is done.
 */
package com.allavel.lhcontrol1

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme
import com.allavel.lhcontrol1.view.MainPagerScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Lhcontrol1Theme {
                MainPagerScreen()
            }
        }
    }
}
