/*
 * Shows the launch screen and holds the app there until the user has accepted the privacy policy,
 * which is stored in SharedPreferences, and the caller reports that loading is done. Once both
 * hold, a single effect starts the analytics SDK and device-info lookup, and, when
 * App.instance.adStatus is on, the ad SDK. It then polls a shared success flag on App.instance
 * until the ad setup settles, waits 500 ms and calls onSplashFinished. Accepting the dialog flips
 * hasAcceptedPrivacy, which restarts that effect.
 */
package com.allavel.lhcontrol1.view.splash

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.core.content.edit

import com.allavel.base.ad.TTAdManagerHolder
import com.allavel.base.um.UmengManager
import com.allavel.lhcontrol1.App
import com.allavel.lhcontrol1.R
import com.allavel.lhcontrol1.ui.theme.douYinSans

import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    isLoading: Boolean,  // API请求是否完成
    onSplashFinished: () -> Unit
) {
    // This context is used to read and write the preference and to start the SDKs, and is cast to
    // Activity when the user rejects the dialog.
    val context = LocalContext.current
    var isAnimating by remember { mutableStateOf(true) }
    // Both flags read the stored preference once, at first composition, and are remembered
    // afterwards. After that only the dialog's accept callback changes them, not later writes to
    // the preference.
    var showPrivacyDialog by remember { mutableStateOf(!hasAcceptedPrivacy(context)) }
    var hasAcceptedPrivacy by remember { mutableStateOf(hasAcceptedPrivacy(context)) }
    // Set to true only by a successful ad SDK callback, so a restarted effect does not call
    // initSDK a second time after success.
    var hasInitializedSDK by remember { mutableStateOf(false) }  // 标记SDK是否已初始化
    var isSDKInitFinished by remember { mutableStateOf(false) }  // 标记SDK是否完成初始化

    // 无限循环进度动画
    val infiniteTransition = rememberInfiniteTransition(label = "splash_progress")
    // Runs from 0 to 1 every 1000 ms and jumps back to 0, so the bar shows activity without
    // reflecting real progress.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "progress_animation"
    )

    // 当API请求完成且隐私政策已接受时，开始初始化SDK并关闭加载动画
    LaunchedEffect(isLoading, hasAcceptedPrivacy) {
        // The effect is keyed on both values, so any change cancels the running pass and starts a
        // new one. For example, with privacy accepted and isLoading still true, nothing happens
        // until isLoading turns false.
        if (!isLoading && hasAcceptedPrivacy) {
            Log.d("Lumora","API请求完成，初始化友盟SDK")
            // 初始化友盟SDK
            UmengManager.init(context, App.instance.umKey, "xiaomi",object : UmengManager.OaidCallback {
                override fun onSuccess(oaid: String?) {
                    // Kotlin's toString on a null String? gives the text "null", so OAID is never
                    // left as a Kotlin null here.
                    App.instance.OAID = oaid.toString()
                    Log.i("Lumora", "OAID获取成功: $oaid")
                }

                override fun onError(error: String) {
                    Log.e("Lumora", "OAID获取失败: $error")
                }
            })

            // 获取设备信息
            UmengManager.getDeviceInfo(context, object : UmengManager.DeviceInfoCallback {
                override fun onSuccess(deviceInfo: UmengManager.DeviceInfo, jsonString: String) {
                    Log.i("DeviceInfo", "设备信息JSON: $jsonString")
                    Log.i("DeviceInfo", "制造商: ${deviceInfo.manufacturer}")
                    Log.i("DeviceInfo", "型号: ${deviceInfo.model}")
                    Log.i("DeviceInfo", "Android ID: ${deviceInfo.androidID}")
                }
                override fun onError(error: String) {
                    Log.e("DeviceInfo", "获取设备信息失败: $error")
                }
            })
            // With ads enabled, isSDKInitFinished is set by the polling loop below, or by the init
            // callback when the SDK refuses to start. With ads off, the flag is set here and the
            // loop is skipped, leaving just the 500 ms delay.
            if(!hasInitializedSDK && App.instance.adStatus){
                // 初始化穿山甲SDK
                Log.d("Lumora","开始初始化穿山甲SDK")
                // The success flag from this callback is written to App.instance.adSDKSuccess, and
                // the polling loop below reads that field.
                TTAdManagerHolder.initSDK(
                    App.instance.applicationContext,
                    App.instance.appId,
                    App.instance.applicationContext.getString(R.string.app_name),
                ){success ->
                    Log.d("Lumora","穿山甲成功回调")
                    App.instance.adSDKSuccess = success
                    hasInitializedSDK = success
                    // 初始化失败时不再等待，不展示广告直接关闭开屏界面
                    if (!success) isSDKInitFinished = true
                }
            }else if(!App.instance.adStatus){
                 //没有广告直接关闭开屏界面
                isSDKInitFinished = true
            }

            // 等待SDK初始化完成
            while (!isSDKInitFinished) {
                // 检查SDK是否已成功初始化
                if (App.instance.adSDKSuccess) {
                    // The loop exits once adSDKSuccess becomes true, or once a failed init has set
                    // isSDKInitFinished.
                    isSDKInitFinished = true
                    Log.d("Lumora","SDK初始化完成")
                }
                // delay is the loop's suspension point, so a key change cancels the loop here. If
                // success arrives after about 350 ms, the fourth check sees it, and 500 ms more
                // pass before finishing.
                delay(100)
            }

            // 短暂延迟后关闭加载动画
            delay(500)
            isAnimating = false
            // This is called at the end of each completed pass of the effect, so it can run again
            // if the keys change and a new pass completes.
            onSplashFinished.invoke()
        }
    }

    // The cropped background image fills the box, and the progress column sits on top of it,
    // anchored 48 dp above the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // 全屏背景图片
        Image(
            painter = painterResource(id = R.drawable.page_bg),
            contentDescription = "启动页背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 界面下方的加载提示和进度条
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // 进度条
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth(0.4f) // 进度条宽度为屏幕的40%
                    .height(12.dp),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // 加载状态文本
            Text(
                text = when {
                    // The cases are checked in order, so a missing privacy acceptance outranks the
                    // SDK status, and the SDK status outranks isLoading while ads are enabled.
                    !hasAcceptedPrivacy -> "请阅读隐私政策"
                    !isSDKInitFinished && App.instance.adStatus  -> "正在初始化系统..."
                    isLoading -> "正在加载数据..."
                    else -> "加载完成"
                },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = douYinSans
            )
        }

        // 隐私政策对话框
        if (showPrivacyDialog) {
            // Accept saves the preference before it updates state, and setting hasAcceptedPrivacy
            // restarts the effect above. Reject finishes the activity only when the context is an
            // Activity; otherwise the cast yields null and nothing happens.
            PrivacyDialog(
                onAccept = {
                    savePrivacyAccepted(context)
                    hasAcceptedPrivacy = true
                    showPrivacyDialog = false
                },
                onReject = { (context as? Activity)?.finish() }
            )
        }
    }
}

// 存储常量
 private const val PREFS_NAME = "app_settings"
 /**
  * The reader and writer below must use the same file name and key, or an accepted policy would be
  * asked for again.
  */
 private const val KEY_PRIVACY_ACCEPTED = "privacy_accepted"

// 读取隐私政策状态
private fun hasAcceptedPrivacy(context: Context): Boolean {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // With no saved value the default is false, so the dialog appears on the first launch.
    return prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false)
}

private fun savePrivacyAccepted(context: Context) {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // The core-ktx edit block applies the change asynchronously by default, while the in-memory
    // state flips at once.
    prefs.edit { putBoolean(KEY_PRIVACY_ACCEPTED, true) }
}
