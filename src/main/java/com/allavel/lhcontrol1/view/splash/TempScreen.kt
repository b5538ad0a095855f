/*
 * Shows a waiting screen with a looping progress bar and a stage label while one launched effect
 * runs preparation on the IO dispatcher and then loads up to two splash ads. The ads go into a
 * FrameLayout that the AndroidView factory publishes through shared state, which the effect reads.
 * The effect updates isPrepared and isFirstAdFinished, and those two values drive the label.
 * onAdShowing brackets the ad phase with true and then false, and onTempFinished runs once the
 * sequence ends or fails with any exception other than cancellation.
 */
package com.allavel.lhcontrol1.view.splash

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.allavel.base.ad.SplashAdManager
import com.allavel.lhcontrol1.App
import com.allavel.lhcontrol1.R
import com.allavel.lhcontrol1.ui.theme.douYinSans
import common.VerticalSpacer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
fun TempScreen(
    onTempFinished: () -> Unit,
    onAdShowing: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    val isAnimating = remember { mutableStateOf(true) }
    val isPrepared = remember { mutableStateOf(false) } // 准备工作完成时为true
    // Written by the AndroidView factory below and read by the effect only after prepare returns;
    // if it is still null at that check, the ad branch is skipped and the screen finishes
    // directly.
    val adContainer = remember { mutableStateOf<FrameLayout?>(null) }
    // A delegated var, unlike the other flags, but it is equally observable state; setting it
    // switches the label to its final stage.
    var isFirstAdFinished by remember { mutableStateOf(false) }

    // 无限循环进度动画
    val infiniteTransition = rememberInfiniteTransition(label = "temp_progress")
    // The progress runs from 0 to 1 linearly over 1000 ms and then restarts at 0, so it reads
    // about 0.5 halfway through each cycle; it has no link to how far preparation or ad loading
    // has got.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000, // 每次循环1秒
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "progress_animation"
    )

    // 准备工作完成后，加载广告，广告展示完毕后，关闭TempScreen
    LaunchedEffect(Unit) {
        // Every step below runs in this one coroutine, so prepare, the first ad, the wait and the
        // second ad happen strictly in sequence.
        try {
            // 在IO线程执行准备工作
            withContext(Dispatchers.IO) {
                prepare()
            }
            // This is set back on the effect's own dispatcher after withContext returns, so the
            // label changes only once prepare has fully completed.
            isPrepared.value = true

            // 准备工作完成后，加载广告
            if (context is Activity && adContainer.value != null) {
                // The log tag and message text are kept as they are; only the concatenated flag
                // value differs between runs.
                Log.d("雷核", "开始加载第一个广告" + App.instance.adSDKSuccess)
                // Sent before the load starts, so the caller knows an ad may cover the screen; the
                // false signal at the end of this branch always follows it on the normal path.
                onAdShowing(true)
                
                // 调用第一个广告
                val firstAdResult = SplashAdManager.loadAndShowSplashAd(
                    activity = context,
                    container = adContainer.value!!,
                    splashId = App.instance.splashId,
                    sdkSuccess = App.instance.adSDKSuccess,
                    shouldShowAd = App.instance.adStatus
                )
                Log.d("雷核", "第一个广告结果: $firstAdResult")
                // Set whether firstAdResult is true or false, so a failed first ad still moves the
                // label on.
                isFirstAdFinished = true

                // 处理第二个广告的逻辑
                if (firstAdResult) {
                    if (App.instance.hasContinuousSplash) {
                        Log.d("雷核", "已经连续开屏，跳过第二个广告")
                    } else {
                        Log.d("雷核", "等待3秒后加载第二个广告")
                        // The delay is cancellable: if the screen leaves composition during these
                        // 3000 ms, the CancellationException is rethrown by the catch below and
                        // onTempFinished is not called.
                        delay(3000) // 等待3秒
                        
                        Log.d("雷核", "开始加载第二个广告")
                        val secondAdResult = SplashAdManager.loadAndShowSplashAd(
                            activity = context,
                            container = adContainer.value!!,
                            splashId = App.instance.splashId,
                            sdkSuccess = App.instance.adSDKSuccess,
                            shouldShowAd = App.instance.adStatus
                        )
                        Log.d("雷核", "第二个广告结果: $secondAdResult")
                        App.instance.hasContinuousSplash = true
                    }
                }
                // Reached after one or two ads; if the context is not an Activity or the container
                // is null, neither onAdShowing call happens on this path.
                onAdShowing(false)
            }

            // 广告结束后，停止动画并关闭TempScreen
            isAnimating.value = false
            // Called on the normal path whether or not any ad was shown.
            onTempFinished()
        } catch (e: Exception) {
            // 页面离开组合时的取消照常传递，不再跳转
            if (e is CancellationException) throw e
            // On failure, the same end state as success is forced: the label flag is set, and
            // onAdShowing(false) is sent even if true was never sent, then the screen finishes.
            Log.e("雷核", "临时页面异常", e)
            isPrepared.value = true
            isAnimating.value = false
            onAdShowing(false)
            onTempFinished()
        }
    }

    // UI布局
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
    ) {
        // 1. 背景图
        Image(
            painter = painterResource(id = R.drawable.page_bg),
            contentDescription = "临时页背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 2. 进度条和文字（底部）- 始终显示，无论动画是否完成
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 进度条 - 无限循环
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .height(12.dp),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
            )

            12.dp.VerticalSpacer(Modifier)
            // The label follows the stages in order: preparing until prepare returns, then loading
            // until the first ad returns, then opening.
            val text =when{
                !isPrepared.value -> "正在准备..."
                !isFirstAdFinished -> "正在加载中..."
                else -> "正在开启..."
            }
            Text(
                text,
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = douYinSans
            )
        }

        // 3. 广告区域 - 始终创建
        AndroidView(
            factory = { ctx ->
                FrameLayout(ctx).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    // The container is published from inside the factory, so the effect can pass
                    // this exact view to SplashAdManager for both ads.
                    adContainer.value = this
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * 准备工作（临时页逻辑，当前为空实现）
 */
private suspend fun prepare(){

}
