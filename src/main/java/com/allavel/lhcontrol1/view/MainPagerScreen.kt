/*
 * Shows the main screen: a background image faded to white by a gradient, under a three-tab bottom
 * bar that switches the body between HomeScreen, NewsScreen and MoreScreen. The only state is
 * selectedIndex. Tapping a bar item writes it, and the Scaffold body reads it to choose which
 * screen to compose. Each item's position in the list must match its branch in the when.
 */
package com.allavel.lhcontrol1.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.allavel.lhcontrol1.R

@Composable
fun MainPagerScreen() {
    // rememberSaveable keeps the chosen tab across configuration changes such as rotation. It
    // starts at 0, so HomeScreen shows first.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }

    // Index order matters: position 0, 1 and 2 here must match the same numbers in the when below.
    // No label parameter is passed to the bar items, so these strings serve only as the icons'
    // content descriptions.
    val items = listOf(
        BottomNavItem("首页", R.drawable.ic_home),
        BottomNavItem("资讯", R.drawable.ic_news),
        BottomNavItem("更多", R.drawable.ic_more)
    )

    // Box draws its children in order, so the image is at the bottom, the gradient is above it,
    // and the Scaffold sits on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // The image fills the width and keeps its aspect ratio. The gradient's startY and endY
        // below are in pixels, not dp, so how much of the image stays visible depends on screen
        // density.
        Image(
            painter = painterResource(R.drawable.info_bg),
            contentDescription = "背景图片",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // Fades the background image into white towards the bottom
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = 0.8f),
                            Color.White
                        ),
                        startY = 0f,
                        endY = 2000f
                    )
                )
        )

        // A transparent container lets the image and gradient show through. innerPadding reserves
        // the 72 dp bar height so screens are not covered.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                NavigationBar(
                    modifier = Modifier
                        .fillMaxWidth()  // 关键：撑满整个宽度！
                        .height(72.dp),  // 可以自定义高度
                    containerColor = Color.White,
                    contentColor = MaterialTheme.colorScheme.primary,
                    tonalElevation = 0.dp,
                ) {
                    items.forEachIndexed { index, item ->
                        val selected = selectedIndex == index
                        NavigationBarItem(
                            selected = selected,
                            onClick = { selectedIndex = index },
                            icon = {
                                Icon(
                                    painter = painterResource(item.iconRes),
                                    contentDescription = item.label,
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    tint = if (selected) {
                                        // The tint is set directly: primary for the selected tab
                                        // and black for the others, the same pair as the colors
                                        // given below.
                                        MaterialTheme.colorScheme.primary
                                    } else Color.Black
                                )
                            },
                            alwaysShowLabel = false,
                            colors = NavigationBarItemDefaults.colors(
                                // 可以单独自定义文字和图标颜色
                                selectedIconColor = MaterialTheme.colorScheme.primary,
                                indicatorColor = Color.White,
                                unselectedIconColor = Color.Black
                            )
                        )
                    }
                }
            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            when (selectedIndex) {
                // Only the matching screen is composed. Switching tabs removes the previous screen
                // from composition, so its unsaved state is lost.
                0 -> HomeScreen(modifier = Modifier.padding(innerPadding).fillMaxSize())
                1 -> NewsScreen(modifier = Modifier.padding(innerPadding).fillMaxSize())
                2 -> MoreScreen(modifier = Modifier.padding(innerPadding).fillMaxSize())
            }
        }
    }
}
