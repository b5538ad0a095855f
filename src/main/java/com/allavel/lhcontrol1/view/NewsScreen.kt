/*
 * Builds the news ("appliance encyclopedia") page the same way as the More page. A full-size box
 * holds a scrolling column with a header, the news cards list, a 16 dp gap and a banner ad tagged
 * "NewsScreen". PageFullAd is called with that tag and the current context before the layout, on
 * every composition.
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
import com.allavel.lhcontrol1.view.pageCom.NewsCardsList

@Composable
fun NewsScreen(modifier: Modifier = Modifier) {
    // Read from the composition so it can be passed to PageFullAd.
    val context = LocalContext.current
    //插屏广告
    PageFullAd(context,"NewsScreen")
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier is applied to this Column, not to the outer Box.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()), //滚动
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //标题
            PageHeaderComponent("家电百科","专家建议在手，家电使用无忧")
            //列表
            NewsCardsList()
            // Puts 16 dp between the cards and the bottom banner.
            Spacer(modifier = Modifier.height(16.dp))
            //加载广告
            PageBannerAd("NewsScreen")
        }
    }
}
