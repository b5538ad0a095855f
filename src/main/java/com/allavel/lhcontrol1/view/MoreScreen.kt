/*
 * Builds the "More" page: a full-size box holding a vertically scrolling column with a header that
 * has a fixed title and subtitle, then the settings list, a 16 dp gap, and a banner ad tagged
 * "MoreScreen". PageFullAd is called with the same tag before the layout, so it runs on every
 * composition of this screen.
 */
package com.allavel.lhcontrol1.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.allavel.lhcontrol1.view.comm.PageBannerAd
import com.allavel.lhcontrol1.view.comm.PageFullAd
import com.allavel.lhcontrol1.view.comm.PageHeaderComponent
import com.allavel.lhcontrol1.view.pageCom.SettingsList

@Composable
fun MoreScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    //插屏广告
    PageFullAd(context,"MoreScreen")
    // The Box always fills the available space; the caller's modifier goes to the inner Column
    // instead.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The remembered scroll state keeps the scroll position across recompositions.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()), //滚动
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //标题
            PageHeaderComponent("更多", "随心所欲，浏览更多信息")
            //列表
            SettingsList()
            // Puts 16 dp between the list and the banner at the end of the scroll.
            Spacer(modifier = Modifier.height(16.dp))
            //加载广告
            PageBannerAd("MoreScreen")
        }
    }
}
