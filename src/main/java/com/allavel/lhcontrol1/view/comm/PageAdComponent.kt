/*
 * Shows ads in Compose screens by passing a view container or the current Activity to the shared
 * banner and full-screen ad managers. Each composable loads from a LaunchedEffect keyed on Unit,
 * so the load runs once each time the composable enters composition, not on recomposition. The
 * banner path depends on the AndroidView factory storing its FrameLayout in state before the
 * effect reads it.
 */
package com.allavel.lhcontrol1.view.comm

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.allavel.base.ad.BannerAdManager
import com.allavel.base.ad.FullScreenAdManager
import com.allavel.lhcontrol1.App
import kotlinx.coroutines.launch

// 广告日志标签
private const val TAG = "Project.PageAdComponent"

// 可复用的Banner广告组件
@Composable
fun PageBannerAd(pageType: String? = null) {
    val context = LocalContext.current
    // Loads are launched in this scope, so Compose cancels them when the banner leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // 使用状态保存广告容器
    val adContainerState = remember { mutableStateOf<ViewGroup?>(null) }

    // 首次组合时加载广告
    LaunchedEffect(Unit) {
        if (context is Activity) {
            // If the container is still null here, nothing loads, and the Unit key means a later
            // write to the state does not retry the load.
            adContainerState.value?.let { adContainer ->
                Log.d(TAG, "开始加载Banner广告，页面类型: $pageType")

                coroutineScope.launch {
                    // Config is read when the coroutine runs, not captured at composition.
                    // 调用BannerAdManager加载并显示广告
                    BannerAdManager.loadAndShowBannerAd(
                        context,
                        adContainer,
                        App.instance.bannerId,
                        App.instance.adSDKSuccess,
                        App.instance.adStatus,
                        pageType
                    )
                }
            }
        }
    }

    // 使用Android View容器
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { ctx ->
            FrameLayout(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Hands this FrameLayout to the effect above as the ad container.
                adContainerState.value = this
            }
        }
    )
}

/**
 * Emits no UI. It checks the context passed in by the caller, not LocalContext, and loads nothing
 * unless that context is an Activity.
 */
@Composable
fun PageFullAd(context: Context, pageType: String) {
    val coroutineScope = rememberCoroutineScope()

    // 首次组合时加载全屏广告
    LaunchedEffect(Unit) {
        if (context is Activity) {
            coroutineScope.launch {
                // 从App获取最新的广告配置，调用FullScreenAdManager加载并显示全屏广告
                FullScreenAdManager.loadAndShowFullScreenAd(
                    context,
                    pageType,
                    App.instance.fullId,
                    App.instance.adSDKSuccess,
                    App.instance.adStatus
                )
            }
        }
    }
}
