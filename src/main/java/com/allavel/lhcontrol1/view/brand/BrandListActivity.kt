/*
 * Shows the brand list for one room and device type, taking both from the launching intent's
 * extras, and opens MatchRemoteActivity for whichever brand the user picks; back closes this
 * screen.
 */
package com.allavel.lhcontrol1.view.brand

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme
import com.allavel.lhcontrol1.view.match.MatchRemoteActivity

class BrandListActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras become empty strings, so the screen and the next activity always get
        // non-null values.
        val roomName = intent.getStringExtra("roomName") ?: ""
        val deviceType = intent.getStringExtra("deviceType") ?: ""

        setContent {
            Lhcontrol1Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    BrandListScreen(
                        roomName = roomName,
                        deviceType = deviceType,
                        onBack = { finish() },
                        onBrandSelected = { brandName ->
                            onBrandSelected(roomName, deviceType, brandName)
                        }
                    )
                }
            }
        }
    }

    /**
     * Called from the screen's selection callback with the room and device type read in onCreate.
     */
    private fun onBrandSelected(
        roomName: String,
        deviceType: String,
        brandName: String
    ) {
        // The extra keys must match the ones MatchRemoteActivity reads.
        val intent = Intent(this, MatchRemoteActivity::class.java).apply {
            putExtra("roomName", roomName)
            putExtra("deviceType", deviceType)
            putExtra("brandName", brandName)
        }
        // This activity is not finished here, so returning from matching lands back on the brand
        // list.
        startActivity(intent)
    }
}
