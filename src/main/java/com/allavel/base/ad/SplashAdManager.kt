/*
 * Loads a splash ad through the TTAdSdk ad manager, shows it in a container the caller supplies,
 * and wraps the SDK's callback flow in one suspending call. loadAndShowSplashAd first checks its
 * two flags. It then builds an AdSlot sized to the screen and requests a splash ad with the
 * SPLASH_TIMEOUT value. When the ad renders, showSplashAd attaches the show and close listener,
 * stores the ad in currentSplashAd and draws it in the container. The suspended caller resumes
 * with true only after the ad closes, or with false if loading or rendering fails.
 */
package com.allavel.base.ad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.allavel.base.utils.PageSize

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 开屏广告管理器
 * 封装穿山甲SDK的开屏广告加载和展示逻辑
 */
object SplashAdManager {
    
    private const val TAG = "示例"
    
    /** 开屏广告加载超时时间（毫秒） */
    private const val SPLASH_TIMEOUT = 2000
    
    /** 当前开屏广告实例 */
    var currentSplashAd: CSJSplashAd? = null
    
    /**
     * 构建开屏广告位配置
     * @param context 上下文，用于获取屏幕尺寸
     * @param splashId 广告代码位ID
     * @return 广告位配置
     */
    private fun buildSplashAdslot(context: Context, splashId: String): AdSlot {
        // Requests an image the size of the screen, using the pair returned for this context in
        // the order given.
        val screenSize = PageSize.getScreenSize(context)
        return AdSlot.Builder()
            .setCodeId(splashId)
            .setImageAcceptedSize(screenSize.first, screenSize.second)
            // 竖屏
            .setOrientation(1)
            .setSupportDeepLink(true)
            .build()
    }
    
    /**
     * 展示开屏广告
     * @param ad 开屏广告实例
     * @param container 广告容器视图
     * @param onAdClosed 广告关闭回调
     */
    fun showSplashAd(ad: CSJSplashAd, container: ViewGroup, onAdClosed: () -> Unit) {
        // 设置容器背景透明
        container.setBackgroundColor(Color.TRANSPARENT)
        // Stays set until the close callback clears it, so other code can reach the ad through
        // currentSplashAd while it is on screen.
        currentSplashAd = ad
        
        // Attached before showSplashView below, so the listener is in place when the view is
        // shown.
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            
            override fun onSplashAdClose(splashAd: CSJSplashAd, closeType: Int) {
                Log.d(TAG, "开屏广告关闭: type=$closeType")
                // Empties the container before the caller is notified, so the ad view is gone when
                // onAdClosed runs.
                container.removeAllViews()
                currentSplashAd = null
                // When called from loadAndShowSplashAd, this callback resumes the waiting
                // coroutine with true.
                onAdClosed()
            }
            
            override fun onSplashAdClick(splashAd: CSJSplashAd) {
                Log.d(TAG, "开屏广告点击")
            }
            
            override fun onSplashAdShow(splashAd: CSJSplashAd) {
                Log.d(TAG, "开屏广告展示")
                // Nothing past the show log runs when the mediation manager or its showEcpm info
                // is null.
                splashAd.mediationManager?.showEcpm?.let { ecpmInfo ->
                    Log.d(TAG, "广告信息: 价格=${ecpmInfo.ecpm}, 平台=${ecpmInfo.sdkName}, 广告位=${ecpmInfo.slotId}")
                    
                    val scope = CoroutineScope(Dispatchers.IO)
                    scope.launch {
                        try {
                            Log.d(TAG, "广告数据提交成功")
                        } catch (e: Exception) {
                            Log.e(TAG, "广告数据提交异常", e)
                        }
                    }
                }
            }
        })
        
        ad.showSplashView(container)
    }
    
    /**
     * 加载并展示开屏广告
     * @param activity Activity实例
     * @param container 广告容器视图
     * @param splashId 开屏广告ID
     * @param sdkSuccess 穿山甲SDK是否初始化成功
     * @param shouldShowAd 是否应该显示广告
     * @return 广告展示结果：true=广告已展示并关闭；false=未展示广告
     */
    suspend fun loadAndShowSplashAd(
        activity: Activity,
        container: ViewGroup,
        splashId: String,
        sdkSuccess: Boolean,
        shouldShowAd: Boolean
    ): Boolean {
        // 如果SDK未初始化成功或广告状态为关闭，直接跳过广告
        if (!sdkSuccess) {
            Log.d(TAG, "SDK未初始化成功，跳过开屏广告")
            // Returns before any SDK call, so no ad native object or slot is created.
            return false
        }
        
        if (!shouldShowAd) {
            Log.d(TAG, "广告状态为关闭，跳过开屏广告")
            return false
        }
        
        return try {
            // Suspends the caller until one of the listener callbacks below resumes it, and
            // cancelling the caller also cancels this wait.
            suspendCancellableCoroutine { continuation ->
                TTAdSdk.getAdManager().createAdNative(activity)
                    .loadSplashAd(buildSplashAdslot(activity, splashId), object : TTAdNative.CSJSplashAdListener {
                        
                        // A successful load does not resume the coroutine on its own, so the
                        // result waits for a render callback.
                        override fun onSplashLoadSuccess(splashAd: CSJSplashAd) {
                            Log.d(TAG, "开屏广告加载成功")
                        }
                        
                        override fun onSplashLoadFail(error: CSJAdError) {
                            Log.e(TAG, "开屏广告加载失败: code=${error.code}, msg=${error.msg}")
                            // A failed load ends the wait with false, and showSplashAd is never
                            // reached.
                            continuation.resume(false)
                        }
                        
                        override fun onSplashRenderSuccess(splashAd: CSJSplashAd) {
                            Log.d(TAG, "开屏广告渲染成功")
                            // The resume happens only when the ad closes, so the caller stays
                            // suspended for the whole time the ad is on screen.
                            showSplashAd(splashAd, container) {
                                continuation.resume(true)
                            }
                        }
                        
                        override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                            Log.e(TAG, "开屏广告渲染失败: code=${error.code}, msg=${error.msg}")
                            // A render failure ends the wait with false, and nothing is placed in
                            // the container.
                            continuation.resume(false)
                        }
                    }, SPLASH_TIMEOUT)
            }
        } catch (e: Exception) {
            // Cancellation of the waiting coroutine is also an Exception; it propagates to the caller.
            if (e is CancellationException) throw e
            // Any other exception from the SDK calls is logged and reported as no ad shown.
            Log.e(TAG, "开屏广告加载异常", e)
            false
        }
    }
}
