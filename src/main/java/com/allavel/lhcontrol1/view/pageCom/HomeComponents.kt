/*
 * Home page building blocks: one section lists saved remotes as cards with an add button in its
 * header, and the other offers three entries that each start an activity by explicit intent.
 */
package com.allavel.lhcontrol1.view.pageCom

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.R
import com.allavel.lhcontrol1.data.RemoteStorage
import com.allavel.lhcontrol1.ui.theme.douYinSans
import com.allavel.lhcontrol1.view.accessory.AccessoryActivity
import com.allavel.lhcontrol1.view.automatch.AutoMatchActivity
import com.allavel.lhcontrol1.view.devicetypefirst.DeviceTypeFirstActivity

/**
 * 首页：已保存的遥控器，点击打开遥控器，右上角添加
 */
@Composable
fun SavedRemotesSection(
    remotes: List<RemoteStorage.RemoteInfo>,
    onAddRemote: () -> Unit,
    onRemoteClick: (String, String) -> Unit
) {
    // remotes comes from the caller; this section neither reads nor writes RemoteStorage.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "我的遥控器",
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = douYinSans
            )
            IconButton(onClick = onAddRemote) {
                Image(painterResource(R.drawable.add_sb), contentDescription = "添加遥控器", modifier = Modifier.size(32.dp))
            }
        }
        // With an empty list only this hint shows, and the forEach below draws nothing.
        if (remotes.isEmpty()) {
            Text(text = "还没有遥控器，点击右上角添加", color = Color.Gray, fontSize = 14.sp, fontFamily = douYinSans)
        }
        // A card click reports the remote's name and deviceType, not its room.
        remotes.forEach { remote ->
            Card(
                onClick = { onRemoteClick(remote.name, remote.deviceType) },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // deviceType doubles as the icon's content description.
                    Image(painterResource(deviceIcon(remote.deviceType)), contentDescription = remote.deviceType, modifier = Modifier.size(40.dp))
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(text = remote.name, fontSize = 16.sp, fontFamily = douYinSans)
                }
            }
        }
    }
}

/**
 * Matches the device type string exactly: only 空调, 电视 and 风扇 get their own drawables, and any
 * other value, including a spelling variant, falls back to ic_device_default.
 */
private fun deviceIcon(deviceType: String): Int = when (deviceType) {
    "空调" -> R.drawable.kt
    "电视" -> R.drawable.ds
    "风扇" -> R.drawable.fs
    else -> R.drawable.ic_device_default
}

/**
 * 首页功能区：自动匹配、手动匹配、配件耗材
 */
@Composable
fun FunctionButtonsSection() {
    val context = LocalContext.current
    // Each entry pairs a label and icon with the activity class to open; adding an entry here adds
    // a button, since the Row draws all of them.
    val buttons = listOf(
        Triple("自动匹配", R.drawable.zidongpipei, AutoMatchActivity::class.java),
        Triple("手动匹配", R.drawable.shoudongpipei, DeviceTypeFirstActivity::class.java),
        Triple("配件耗材", R.drawable.huoqupeijianicon, AccessoryActivity::class.java)
    )
    // SpaceBetween pushes the first and last buttons to the edges and centers the middle one.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Each tap starts the target with an explicit intent from LocalContext, which inside the
        // activities' setContent is the activity itself.
        buttons.forEach { (label, icon, target) ->
            Column(
                modifier = Modifier.clickable { context.startActivity(Intent(context, target)) }.padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon has no content description because the label text beside it names the
                // entry.
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
                Text(text = label, fontSize = 14.sp, fontFamily = douYinSans)
            }
        }
    }
}
