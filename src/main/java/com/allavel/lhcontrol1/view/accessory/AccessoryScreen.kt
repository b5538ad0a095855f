/*
 * Lists accessory names; tapping any of them shows a bottom message that hides itself after two
 * seconds or when tapped, driven by one boolean state that a keyed LaunchedEffect watches.
 */
package com.allavel.lhcontrol1.view.accessory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.view.comm.BackTopBar
import kotlinx.coroutines.delay

private val accessories = listOf("空调滤网", "遥控器电池", "遥控器保护套")

/**
 * 配件耗材页：点击配件弹出提示，提示自动或点击后消失
 */
@Composable
fun AccessoryScreen(onBack: () -> Unit) {
    val showToast = remember { mutableStateOf(false) }
    // Keyed on the flag: setting it true starts a two-second timer that clears it, while clearing
    // it early by tap changes the key, cancels the running timer and starts an effect that does
    // nothing. Tapping another item while the message shows leaves the key unchanged, so the timer
    // is not restarted.
    LaunchedEffect(showToast.value) {
        if (showToast.value) {
            delay(2000)
            showToast.value = false
        }
    }
    Scaffold(
        topBar = { BackTopBar("配件耗材", onBack) }
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(text = "家电配件与耗材，定期更换让家电更好用", fontSize = 14.sp, color = Color.Gray)
                accessories.forEach { name ->
                    Text(
                        text = name,
                        modifier = Modifier.fillMaxWidth().clickable { showToast.value = true }.padding(vertical = 16.dp),
                        fontSize = 16.sp
                    )
                    HorizontalDivider()
                }
            }
            // Placed after the Column inside the Box, so it draws on top of the list at the bottom
            // center.
            if (showToast.value) {
                // The outer 48 dp padding comes before background and clickable, so it stays
                // transparent and ignores taps; the 16 dp after them pads the text inside the dark
                // box.
                Text(
                    text = "配件购买即将上线，敬请期待",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(48.dp)
                        .background(Color(0xCC333333), RoundedCornerShape(8.dp))
                        .clickable { showToast.value = false }
                        .padding(16.dp),
                    color = Color.White
                )
            }
        }
    }
}
