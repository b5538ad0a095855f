/*
 * The user picks one of six fixed rooms for the given device type, and Next opens
 * BrandListActivity with the room and device type as intent extras.
 */
package com.allavel.lhcontrol1.view.manualmatch

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.view.brand.BrandListActivity

/**
 * Room names are distinct, so at most one card matches selectedRoom at a time.
 */
private val rooms = listOf("客厅", "主卧", "次卧", "书房", "餐厅", "儿童房")

/**
 * 第二步：选择设备所在房间
 */
@Composable
fun ManualMatchScreen(deviceType: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // Starts empty, which keeps Next disabled until a room is tapped; held with remember, it
    // survives recomposition but not recreation of the activity.
    var selectedRoom by remember { mutableStateOf("") }
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsManualMatchScreenKt.addDeviceTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsManualMatchScreenKt.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = Color.White
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "选择房间", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(text = "请选择${deviceType}所在的房间", fontSize = 14.sp, color = Color.Gray)
            // Tapping a card replaces selectedRoom, so choosing another room moves the highlight
            // rather than adding a second one.
            rooms.forEach { room ->
                RoomCard(room, room == selectedRoom) { selectedRoom = room }
            }
            // Because of enabled below, roomName is never empty when BrandListActivity starts. The
            // hosting activity is not finished here, so Back from the brand list returns to this
            // screen.
            Button(
                onClick = {
                    val intent = Intent(context, BrandListActivity::class.java)
                    intent.putExtra("roomName", selectedRoom)
                    intent.putExtra("deviceType", deviceType)
                    context.startActivity(intent)
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = selectedRoom.isNotEmpty(),
                content = ComposableSingletonsManualMatchScreenKt.nextLabel
            )
        }
    }
}

/**
 * Selected cards get a 10% primary fill, a 2 dp primary border and primary text; others get a
 * light gray fill, no border and black text. A click only reports to onClick, and the caller
 * decides what is selected.
 */
@Composable
private fun RoomCard(roomName: String, selected: Boolean, onClick: () -> Unit) {
    val primary = MaterialTheme.colorScheme.primary
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        colors = CardDefaults.cardColors(containerColor = if (selected) primary.copy(alpha = 0.1f) else Color(0xFFF5F5F5)),
        border = if (selected) BorderStroke(2.dp, primary) else null
    ) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = roomName, fontSize = 16.sp, color = if (selected) primary else Color.Black)
        }
    }
}
