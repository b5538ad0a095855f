/*
 * Lets the user pick one device type from a fixed list of three labels, then opens the manual
 * match activity with that label. DeviceTypeFirstScreen owns the only state: a string that stays
 * empty until a card is tapped. It passes the current value down to DeviceTypeSelectionList, which
 * draws one DeviceTypeCard per label and sends each tap back through a callback that overwrites
 * the state. The Next button stays disabled while the string is empty. On click, startManualMatch
 * reads the state at that moment and puts it into the Intent under the "deviceType" key.
 */
package com.allavel.lhcontrol1.view.devicetypefirst

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.R
import com.allavel.lhcontrol1.view.comm.PageBannerAd
import com.allavel.lhcontrol1.view.comm.PageFullAd
import com.allavel.lhcontrol1.view.manualmatch.ManualMatchActivity

/**
 * 第一步：设备类型选择页面
 * 
 * 布局结构：
 * - TopMenu（顶部导航栏）
 * - PageFullAd / PageBannerAd（页面广告）
 * - Title（标题）：选择设备类型
 * - TabText（提示文案）：请选择您要添加的设备类型
 * - DeviceTypeSelectionList（设备类型选择区域）：垂直单选分组
 * - ActionButton：下一步
 * 
 * @param onBackPressed 返回按钮点击回调
 */
@Composable
fun DeviceTypeFirstScreen(
    onBackPressed: () -> Unit = {}
) {
    // The empty string is the "nothing selected" marker checked by the Next button. Because it is
    // held with remember, the value lasts across recompositions but starts empty again whenever
    // the screen leaves and re-enters composition.
    val currentSelection = remember {
        mutableStateOf<String>("")
    }
    // The order of this list is the top-to-bottom order of the cards. Each label is both the text
    // a card shows and the exact value stored as the selection.
    val deviceTypes = listOf("空调", "电视", "风扇")
    // The context is captured here during composition because startManualMatch runs from a click
    // handler, where composition locals cannot be read.
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ========== 顶部导航栏（TopMenu）==========
            // 背景为白色
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // The content description "Back" is still attached even though the icon is
                        // drawn transparent.
                        Icon(
                            painter = painterResource(id = R.drawable.transparent_32dp),
                            contentDescription = "Back",
                            modifier = Modifier.size(32.dp),
                            tint = Color.Transparent // 不显示图标，但保留点击区域
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White // 背景白色
                )
            )
            // ========== 页面广告 ==========
            // 布局：顶部，紧贴 TopMenu 下方
            PageFullAd(context, "DeviceTypeFirstScreen")
            // Both ad calls sit in the outer column, above the scrolling column, so they stay in
            // place while the title, cards and button scroll beneath them. Both receive the same
            // screen name string.
            PageBannerAd("DeviceTypeFirstScreen")

            // ========== 主内容区域（带垂直滚动）==========
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp), // 页面内边距：24dp
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 顶部间距：16dp（紧贴广告区域下方）
                Spacer(modifier = Modifier.height(16.dp))
                
                // ========== 标题（Title）==========
                // 字号：18sp，居中
                Text(
                    text = "选择设备类型",
                    fontSize = 18.sp, // 页面标题字号
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center // 居中对齐
                )
                
                Spacer(modifier = Modifier.height(8.dp))
                
                // ========== 提示文案（TabText）==========
                // 字号：14sp，灰色，居中
                Text(
                    text = "请选择您要添加的设备类型",
                    fontSize = 14.sp, // 提示文本字号
                    color = Color.Gray, // 灰色
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center // 居中对齐
                )
                
                Spacer(modifier = Modifier.height(24.dp))
                
                // ========== 设备类型选择区域（DeviceTypeSelectionList）==========
                // 布局：垂直单选分组，设备类型项之间间距 16dp
                DeviceTypeSelectionList(
                    deviceTypes = deviceTypes,
                    currentSelection = currentSelection.value,
                    onSelectionChange = { deviceType ->
                        currentSelection.value = deviceType
                    }
                )
                
                // The last card is already followed by its own 16dp spacer from the list, so the
                // gap between the final card and this button is 16 + 32 = 48dp.
                Spacer(modifier = Modifier.height(32.dp))
                
                // ========== 下一步按钮（ActionButton）==========
                // 尺寸：宽度填充父容器
                // 状态：未选择时禁用
                // 点击效果：跳转到手动匹配页面
                Button(
                    onClick = { startManualMatch(context, currentSelection) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = currentSelection.value.isNotEmpty() // 未选择时禁用（至少选择一种设备类型）
                ) {
                    Text(
                        text = "下一步",
                        fontSize = 18.sp // 按钮文字字号
                    )
                }
                
                Spacer(modifier = Modifier.height(24.dp)) // 底部间距，确保内容可滚动
            }
        }
    }
}

/**
 * 设备类型选择区域组件
 * 
 * 用于显示和选择设备类型，单选模式。
 * 
 * 布局：垂直单选分组，设备类型项之间间距 16dp
 * 
 * @param deviceTypes 设备类型列表
 * @param currentSelection 当前选中的设备类型（空字符串表示未选择）
 * @param onSelectionChange 选择变化回调，参数为选中的设备类型名称
 */
@Composable
private fun DeviceTypeSelectionList(
    deviceTypes: List<String>,
    currentSelection: String,
    onSelectionChange: (String) -> Unit
) {
    // The theme colour is read once here and handed to every card, so all cards share one
    // highlight colour.
    val primaryColor = MaterialTheme.colorScheme.primary // 主题主色
    val primaryColorLight = primaryColor.copy(alpha = 0.1f) // 选中状态背景（主色，10%透明度）
    val unselectedColor = Color(0xFFF5F5F5) // 未选中状态背景（浅灰 #F5F5F5）
    
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A card counts as selected by plain string equality with currentSelection. With distinct
        // labels, at most one card is highlighted, and an empty selection matches none of the
        // three labels; two identical labels would both highlight. With three 80dp cards each
        // followed by a 16dp spacer, the list is 3 × (80 + 16) = 288dp tall.
        deviceTypes.forEach { deviceType ->
            val isSelected = currentSelection == deviceType
            
            // onSelectionChange is passed through unchanged, and the card calls it with its own
            // label. Tapping the second card stores the second label in the screen's state. On the
            // next recomposition only that card is drawn as selected, and the Next button becomes
            // enabled.
            DeviceTypeCard(
                deviceType = deviceType,
                isSelected = isSelected,
                primaryColor = primaryColor,
                primaryColorLight = primaryColorLight,
                unselectedColor = unselectedColor,
                modifier = Modifier.fillMaxWidth(),
                onClick = onSelectionChange
            )
            
            // 设备类型项之间的间距：16dp
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * 设备类型卡片组件
 * 
 * 单个设备类型选择卡片，支持选中/未选中状态显示。
 * 
 * @param deviceType 设备类型名称（如"空调"、"电视"、"风扇"）
 * @param isSelected 是否选中
 * @param primaryColor 主色调（用于选中状态的边框和文字）
 * @param primaryColorLight 选中状态背景色（主色，10%透明度）
 * @param unselectedColor 未选中状态背景色（浅灰）
 * @param onClick 点击回调，参数为设备类型名称
 */
@Composable
private fun DeviceTypeCard(
    deviceType: String,
    isSelected: Boolean,
    primaryColor: Color,
    primaryColorLight: Color,
    unselectedColor: Color,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    // A click only reports the label and never clears it, so tapping an already selected card
    // resends the same value and it stays selected. When selected, the grey fill is replaced by
    // the translucent primary colour and a 2dp primary border is added. The height stays fixed at
    // 80dp either way.
    Card(
        onClick = { onClick(deviceType) },
        modifier = modifier.height(80.dp), // 设备类型项高度：80dp
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) primaryColorLight else unselectedColor
        ),
        shape = RoundedCornerShape(8.dp), // 圆角：8dp
        border = if (isSelected) BorderStroke(2.dp, primaryColor) else null
    ) {
        // The Box fills the whole card so the single Text is centred both horizontally and
        // vertically within the fixed card height.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // 设备类型名称文字
            // 字号：16sp；选中状态为主色，未选中为黑色
            Text(
                text = deviceType,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = if (isSelected) primaryColor else Color.Black, // 选中：主色；未选中：黑色
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 启动手动匹配
 */
private fun startManualMatch(
    context: Context,
    currentSelection: MutableState<String>
) {
    // This is only reached from the Next button, which is disabled while the selection is empty,
    // so the extra holds one of the listed labels.
    val intent = Intent(context, ManualMatchActivity::class.java)
    // The MutableState itself is passed rather than its value, so the label is read at click time,
    // not when the lambda was composed. Any reader of this extra needs the same "deviceType" key.
    intent.putExtra("deviceType", currentSelection.value)
    
    // No flags are added and the current activity is not finished here, so the new activity opens
    // on top of this one.
    context.startActivity(intent)
}
