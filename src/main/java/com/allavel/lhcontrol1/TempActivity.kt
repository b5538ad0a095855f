/*
 * Shows TempScreen and, once it calls onTempFinished, starts MainActivity and finishes itself, so
 * Back from the main screen does not come back here.
 */
package com.allavel.lhcontrol1

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme
import com.allavel.lhcontrol1.view.splash.TempScreen

class TempActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Lhcontrol1Theme {
                TempScreen(onTempFinished = {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                })
            }
        }
    }
}
