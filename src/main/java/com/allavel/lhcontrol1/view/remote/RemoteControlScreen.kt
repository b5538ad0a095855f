/*
 * Draws a remote-control screen whose body is chosen by matching a device-type string: a TV pad, a
 * fan panel, an air-conditioner panel, or a plain text fallback for any other value. The three
 * device panels each hold their own power, level and mode values in remembered Compose state, and
 * their taps only change what is drawn on screen. In each of the three, the power flag gates most
 * other controls: handlers check it before changing a value, sliders and cards take it as their
 * enabled flag, and colors switch to grey while it is false. A panel's state lasts only while its
 * branch stays in the composition.
 */
package com.allavel.lhcontrol1.view.remote

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.view.comm.PageFullAd

/**
 * Entry point: a top bar shows remoteName and a back arrow that calls onBackPressed, and the body
 * is picked from deviceType. The match is an exact string comparison against the three device
 * labels, so any other spelling, case or surrounding whitespace falls through to DefaultRemote.
 */
@Composable
fun RemoteControlScreen(
    remoteName: String,
    deviceType: String,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // PageFullAd is called with the context and this screen's name string ahead of the Scaffold,
    // so it runs on the first composition and again on every recomposition of this function.
    PageFullAd(context, "RemoteControlScreen")

    // The content lambda's paddingValues carry the top bar's height, and each branch applies them
    // as padding so its panel starts below the bar and not under it. Changing deviceType swaps
    // branches and drops the old panel's remembered state, so going back to a type starts it again
    // from its initial values.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = remoteName) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White
                )
            )
        }
    ) { paddingValues ->

        when (deviceType) {
            "电视" -> TVRemote(remoteName,modifier = Modifier.padding(paddingValues))
            "风扇" -> FanRemote(remoteName, modifier = Modifier.padding(paddingValues))
            "空调" -> AirConditionerRemote(modifier = Modifier.padding(paddingValues))

            else -> {
                // 默认界面
                DefaultRemote(remoteName, deviceType, modifier = Modifier.padding(paddingValues))
            }
        }
    }
}

/**
 * Fixed 72 by 56 dp tile used for the TV system keys. When enabled is false the clickable modifier
 * ignores taps, the background turns a darker grey and the label turns grey.
 */
@Composable
private fun OperationCard(
    operation: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .width(72.dp)
            .height(56.dp)
            .clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (enabled) Color(0xFFF5F5F5) else Color(0xFFE0E0E0)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = operation,
                color = if (enabled) Color.Black else Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

// 电视遥控器界面
@Composable
private fun TVRemote(
    remoteName: String,
    modifier: Modifier = Modifier
) {
    // Power starts off and volume at 50 each time this panel enters the composition; remember
    // keeps both across recompositions but not across activity recreation, since rememberSaveable
    // is not used.
    var isPowerOn by remember { mutableStateOf(false) }
    var tvVolume by remember { mutableStateOf(50) }

    // 实现电视遥控器界面
    Column(
        modifier = modifier.fillMaxSize().background(Color.White).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 方向键区域
        Spacer(modifier = Modifier.height(32.dp))
        // Circular 220 dp pad: four 56 dp direction buttons are pinned to its edges by per-child
        // alignment and a 70 dp OK button sits in the center, so resizing the pad moves all five
        // together. Their colors follow the power flag.
        Box(
            modifier = Modifier
                .size(220.dp)
                .clip(CircleShape)
                .background(Color(0xFFF5F5F5)),
            contentAlignment = Alignment.Center
        ) {
            // 上方向键（按键动作为空实现）
            IconButton(
                onClick = { },
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("↑")
            }

            // 下方向键
            IconButton(
                onClick = { },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("↓")
            }

            // 左方向键
            IconButton(
                onClick = { },
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("←")
            }

            // 右方向键
            IconButton(
                onClick = { },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("→")
            }

            // 中心确认键
            Button(
                onClick = { },
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(70.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray
                )
            ) {
                Text("OK")
            }
        }

        Spacer(modifier = Modifier.height(48.dp))

        // 电源按钮
        Button(
            onClick = { isPowerOn = !isPowerOn },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray
            )
        ) {
            Icon(
                Icons.Default.Star,
                contentDescription = "电源",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The label names the action the next tap performs, not the current state: it shows
            // the off wording while the TV is on and the on wording while it is off.
            Text(
                text = if (isPowerOn) "关闭" else "开启",
                fontSize = 18.sp
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // 音量显示
        Text(
            text = "音量：${tvVolume}",
            modifier = Modifier.fillMaxWidth(),
            color = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Volume row: the minus and plus buttons step by one and stop at 0 and 100, the same
        // bounds as the slider's 0 to 100 range. steps = 99 gives the slider 101 stops one unit
        // apart, so a drag lands on a whole-number position and toInt stores, for example, 37.0 as
        // 37. While power is off the slider is disabled and both button handlers refuse changes,
        // so the shown volume stays frozen.
        Spacer(modifier = Modifier.height(24.dp))

        // 音量控制滑块
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(Color(0xFFF5F5F5)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 减少音量按钮
            IconButton(
                onClick = { if (tvVolume > 0 && isPowerOn) tvVolume -= 1 },
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("-")
            }

            // 音量滑块
            Slider(
                value = tvVolume.toFloat(),
                onValueChange = {
                    if (isPowerOn) tvVolume = it.toInt()
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                enabled = isPowerOn,
                valueRange = 0f..100f,
                steps = 99,
                colors = SliderDefaults.colors(
                    thumbColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
                    activeTrackColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
                    inactiveTrackColor = Color(0xFFE0E0E0)
                )
            )

            // 增加音量按钮
            IconButton(
                onClick = { if (tvVolume < 100 && isPowerOn) tvVolume += 1 },
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("+")
            }
        }

        Spacer(modifier = Modifier.height(48.dp))

        // 系统按键区（按键动作为空实现）
        val systemButtons = listOf("主页", "菜单", "设置", "静音")
        // SpaceBetween spreads the four 72 dp cards across the row, with the first and last cards
        // flush to the row's edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Every card's enabled flag follows isPowerOn, so the whole row greys out together
            // when the TV is off.
            systemButtons.forEach { button ->
                OperationCard(
                    operation = button,
                    enabled = isPowerOn
                ) {
                }
            }
        }
    }
}

// 风扇遥控器界面
@Composable
private fun FanRemote(
    remoteName: String,
    modifier: Modifier = Modifier
) {
    // Fan state starts off, at speed 1 and not swinging. Speed is kept between 1 and 3 by both the
    // buttons and the slider.
    var isPowerOn by remember { mutableStateOf(false) }
    var fanSpeed by remember { mutableStateOf(1) } // 默认1档
    // Only the swing button changes this value, so turning the fan off and on again brings back
    // the previous swing choice.
    var isSwinging by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // 当前档位显示
        Text(
            text = "${fanSpeed}档",
            color = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
            fontSize = 80.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 工作模式
        Text(
            text = if (isPowerOn) {
                // The swing or fixed wording appears only while powered; the off wording overrides
                // both, though isSwinging itself is kept.
                if (isSwinging) "摇头模式" else "固定模式"
            } else {
                "关闭"
            },
            color = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
            fontSize = 24.sp
        )

        Spacer(modifier = Modifier.height(48.dp))

        // 电源按钮
        Button(
            onClick = { isPowerOn = !isPowerOn },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray
            )
        ) {
            Icon(
                Icons.Default.Star,
                contentDescription = "电源",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Same label rule as the TV power button: it shows the action the next tap performs.
            Text(
                text = if (isPowerOn) "关闭" else "开启",
                fontSize = 18.sp
            )
        }

        // Speed row: minus stops at 1 and plus at 3. The slider's 1 to 3 range with steps = 1 adds
        // one stop between the ends, giving exactly the positions 1, 2 and 3, so the slider and
        // the buttons produce the same set of values.
        Spacer(modifier = Modifier.height(48.dp))

        // 风速控制
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(Color(0xFFF5F5F5)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 减少风速按钮
            IconButton(
                onClick = { if (fanSpeed > 1 && isPowerOn) fanSpeed -= 1 },
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("-")
            }

            // 风速滑块
            Slider(
                value = fanSpeed.toFloat(),
                onValueChange = {
                    if (isPowerOn) fanSpeed = it.toInt()
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                enabled = isPowerOn,
                valueRange = 1f..3f,
                steps = 1,
                colors = SliderDefaults.colors(
                    thumbColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
                    activeTrackColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
                    inactiveTrackColor = Color(0xFFE0E0E0)
                )
            )

            // 增加风速按钮
            IconButton(
                onClick = { if (fanSpeed < 3 && isPowerOn) fanSpeed += 1 },
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("+")
            }
        }

        // Swing button: enabled only while powered, and its handler checks power again. Its label
        // follows isSwinging even while off, so a fan switched off while swinging still shows the
        // stop-swing wording.
        Spacer(modifier = Modifier.height(48.dp))

        // 摇头控制
        Button(
            onClick = { if (isPowerOn) isSwinging = !isSwinging },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = isPowerOn,
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = when {
                    // The first true case wins: powered and swinging uses the theme primary, and
                    // powered but fixed uses a dark grey.
                    isPowerOn && isSwinging -> MaterialTheme.colorScheme.primary
                    isPowerOn -> Color(0xFF666666)
                    else -> Color.Gray
                }
            )
        ) {
            Text(
                text = if (isSwinging) "关闭摇头" else "开启摇头",
                fontSize = 18.sp
            )
        }
    }
}

// 空调遥控器界面
@Composable
private fun AirConditionerRemote(
    modifier: Modifier = Modifier
) {
    // Air-conditioner state: temperature starts at 26, inside the 16 to 30 bounds enforced below;
    // power starts off; and the mode starts as the first entry of the modes list.
    var temperature by remember { mutableStateOf(26) }
    var isPowerOn by remember { mutableStateOf(false) }
    // A card is highlighted only when this string equals that card's mode string, so any value
    // stored here must be one of the entries in modes.
    var currentMode by remember { mutableStateOf("制冷") }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // 温度显示
        Text(
            text = "${temperature}°C",
            color = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
            fontSize = 80.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 当前模式
        Text(
            text = if (isPowerOn) currentMode else "关闭",
            color = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
            fontSize = 24.sp
        )

        Spacer(modifier = Modifier.height(48.dp))

        // 电源按钮
        Button(
            onClick = { isPowerOn = !isPowerOn },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray
            )
        ) {
            Icon(
                Icons.Default.Star,
                contentDescription = "电源",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = if (isPowerOn) "关闭" else "开启",
                fontSize = 18.sp
            )
        }

        // Temperature row: the buttons step by one within 16 to 30. The slider's 16 to 30 range
        // with steps = 13 gives 15 stops one degree apart (16, 17 up to 30), so a drag lands on
        // the same whole degrees the buttons reach; a stop at 22.0 is stored as 22.
        Spacer(modifier = Modifier.height(48.dp))

        // 温度控制
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(Color(0xFFF5F5F5)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 减少温度按钮
            IconButton(
                onClick = { if (temperature > 16 && isPowerOn) temperature -= 1 },
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("-")
            }

            // 温度滑块
            Slider(
                value = temperature.toFloat(),
                onValueChange = {
                    if (isPowerOn) temperature = it.toInt()
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                enabled = isPowerOn,
                valueRange = 16f..30f,
                steps = 13,
                colors = SliderDefaults.colors(
                    thumbColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
                    activeTrackColor = if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray,
                    inactiveTrackColor = Color(0xFFE0E0E0)
                )
            )

            // 增加温度按钮
            IconButton(
                onClick = { if (temperature < 30 && isPowerOn) temperature += 1 },
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (isPowerOn) MaterialTheme.colorScheme.primary else Color.Gray)
            ) {
                Text("+")
            }
        }

        Spacer(modifier = Modifier.height(48.dp))

        // 模式选择
        val modes = listOf("制冷", "制热", "自动", "送风", "除湿")
        // Five 64 dp mode cards are spread across the row with SpaceBetween.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Selection needs both a matching mode and power on, so while off no card is
            // highlighted even though currentMode keeps the last choice, which shows again when
            // power returns. Tapping an enabled card stores that card's string as currentMode.
            modes.forEach { mode ->
                ModeCard(
                    mode = mode,
                    isSelected = currentMode == mode && isPowerOn,
                    enabled = isPowerOn,
                    onClick = { if (isPowerOn) currentMode = mode }
                )
            }
        }
    }
}

// 空调模式卡片
@Composable
private fun ModeCard(
    mode: String,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Unlike OperationCard, the background does not change when the card is disabled: only
    // isSelected switches it to the theme primary, and enabled affects only the text color.
    Card(
        modifier = Modifier
            .width(64.dp)
            .height(56.dp)
            .clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                Color(0xFFF5F5F5)
            }
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Selected is checked first: a selected card gets white bold text on primary;
            // otherwise the text is black when enabled and grey when not.
            Text(
                text = mode,
                color = if (isSelected) Color.White else if (enabled) Color.Black else Color.Gray,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

// 默认遥控器界面
@Composable
private fun DefaultRemote(
    remoteName: String,
    deviceType: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // Fallback for unknown types: shows the remote name and, on a second line, the raw
        // deviceType followed by the remote label, centered, with no controls and no state.
        Text(
            text = "$remoteName\n$deviceType 遥控器",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
