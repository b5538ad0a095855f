/*
 * Asks the user to press a round power test button, then shows a yes or no question about whether
 * the device reacted; yes calls onMatchRemote, no hides the question and shows a snackbar, and a
 * text button calls onOpenMain from any state.
 */
package com.allavel.lhcontrol1.view.match

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/**
 * 第四步：按测试键，再回答设备是否有反应
 */
@Composable
fun MatchRemoteScreen(
    roomName: String,
    deviceType: String,
    brandName: String,
    onBackClick: () -> Unit,
    onMatchRemote: () -> Unit,
    onOpenMain: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // False until the test button is pressed; it gates the question row, and the no answer sets it
    // back, so the user must press again before answering.
    var tested by remember { mutableStateOf(false) }

    // The title joins brandName and deviceType with no separator.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "$brandName$deviceType") },
                navigationIcon = { IconButton(onClick = onBackClick, content = ComposableSingletonsMatchRemoteScreenKt.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.White
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                text = "请将手机对准${roomName}的${brandName}${deviceType}，按下测试键",
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
            // In this composable, pressing the button only sets tested.
            Button(onClick = { tested = true }, modifier = Modifier.size(120.dp), shape = CircleShape) {
                Text(text = "电源", fontSize = 20.sp)
            }
            if (tested) {
                Text(text = "设备是否有反应？", fontSize = 16.sp)
                // Both answer buttons take weight 1f and so share the row width equally.
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // showSnackbar suspends until the message is dismissed or times out, so it
                    // runs in the composition's coroutine scope, which is cancelled when the
                    // screen leaves composition.
                    OutlinedButton(
                        onClick = {
                            tested = false
                            scope.launch { snackbarHostState.showSnackbar("设备无反应，请再按一次测试键") }
                        },
                        modifier = Modifier.weight(1f),
                        content = ComposableSingletonsMatchRemoteScreenKt.noResponseLabel
                    )
                    // Yes hands off to onMatchRemote without resetting tested.
                    Button(onClick = onMatchRemote, modifier = Modifier.weight(1f), content = ComposableSingletonsMatchRemoteScreenKt.responseLabel)
                }
            }
            // Always shown, so the user can leave for the main screen before or after testing.
            TextButton(onClick = onOpenMain, modifier = Modifier.fillMaxWidth()) { Text(text = "返回首页") }
        }
    }
}
