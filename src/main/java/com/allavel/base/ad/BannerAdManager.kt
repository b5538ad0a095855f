/*
 * Loads one express banner ad through the TTAdSdk library and places it in a caller's container.
 * The SDK's load callback is wrapped in a suspend call that returns whether an ad was handed over.
 * loadAndShowBannerAd first runs canShowAd, which counts calls per page in state shared by every
 * caller of this singleton. It then checks the two flags, builds the slot and passes the first
 * loaded ad to showBannerView. showBannerView swaps the container's content for the ad view and
 * calls render only after installing its listener.
 */
package com.allavel.base.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.allavel.base.utils.PageSize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 穿山甲Banner广告管理类
 */
object BannerAdManager {
    
    private const val TAG = "雷核"

    // 记录页面被调用的次数
    private val pageShowCounts = mutableMapOf<String, Int>()
    
    // 定义主要页面列表（这些页面只展示前3次广告）
    private val mainPages = setOf("HomeScreen", "NewsScreen", "MoreScreen")
    
    // 最大展示次数
    private const val MAX_SHOW_COUNT = 3

    /**
     * 构建Banner广告槽位
     */
    private fun buildBannerAdslot(context: Context, bannerId: String): AdSlot {
        // 使用 PageSize 获取屏幕尺寸
        val (screenWidth) = PageSize.getScreenSize(context)
        // Only the first component of the screen size is used. It is converted to dp because the
        // accepted size below is given in dp, so the slot spans the full screen width.
        val screenWidthDp = PageSize.pxToDp(context, screenWidth)

        // One ad is requested, and the load listener uses only ads[0] in any case.
        return AdSlot.Builder()
            .setCodeId(bannerId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(screenWidthDp.toFloat(), 200f)  // 宽度为屏幕宽度，高度固定200dp
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
    }

    /**
     * 检查是否应该展示广告（基于page字段和展示次数）
     */
    private fun canShowAd(pageType: String?): Boolean {
        // 如果page为空，默认展示
        if (pageType == null) return true

        // 如果不是主要页面，默认展示
        if (pageType !in mainPages) return true

        // The counter is raised before the decision and before loadAndShowBannerAd checks
        // sdkSuccess and shouldShowAd. A call later rejected by those flags still uses up one of
        // the allowed shows, and nothing here ever resets the counts.
        val currentCount = pageShowCounts.getOrDefault(pageType, 0)
        pageShowCounts[pageType] = currentCount + 1

        // Worked example for HomeScreen: the first three calls see stored counts 0, 1 and 2 and
        // return true. The fourth sees 3, returns false and stores 4, and every later call stays
        // false.
        return when {
            currentCount == 0 -> true    // 第一次展示
            currentCount in 1 until MAX_SHOW_COUNT -> true // 第2-3次展示
            else -> {
                Log.d(TAG, "页面 $pageType 已达到最大展示次数 $MAX_SHOW_COUNT，跳过广告")
                false
            }
        }.also {
            // Only the second and third shows are logged here; the first passes without a log
            // line.
            if (currentCount in 1 until MAX_SHOW_COUNT) {
                Log.d(TAG, "页面 $pageType 第 ${currentCount + 1} 次展示广告")
            }
        }
    }
    
    /**
     * 加载Banner广告
     */
    suspend fun loadAndShowBannerAd(
        activity: Activity,
        container: ViewGroup,
        bannerId: String,
        sdkSuccess: Boolean,
        shouldShowAd: Boolean,
        pageType: String? = null  // 页面类型
    ): Boolean {
        Log.d(TAG, "开始加载Banner广告")

        // 检查页面级别的展示控制
        if (!canShowAd(pageType)) {
            // A page over its limit returns here without logging again, since canShowAd already
            // logged the skip.
            return false
        }

        if (!sdkSuccess) {
            Log.e(TAG, "SDK未初始化成功，跳过Banner广告")
            return false
        }

        if (!shouldShowAd) {
            Log.e(TAG, "广告状态为关闭，跳过Banner广告")
            return false
        }

        // The coroutine stays suspended until a listener callback calls resume. Each callback path
        // resumes once, so the result is true only when an ad was given to showBannerView.
        return try {
            suspendCancellableCoroutine { continuation ->
                val adNative =
                    TTAdSdk.getAdManager().createAdNative(activity)

                val bannerAdslot = buildBannerAdslot(activity, bannerId)

                Log.d(TAG, "开始请求广告")

                // onError and the null or empty list cases resume with false rather than throwing,
                // so load failures reported by the SDK reach the caller as false.
                adNative.loadBannerExpressAd(
                    bannerAdslot,
                    object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String?) {
                            Log.e(TAG, "Banner广告加载失败: code=$code, message=$message")
                            continuation.resume(false)
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                            if (ads == null) {
                                Log.e(TAG, "Banner广告加载结果为空")
                                continuation.resume(false)
                                return
                            }

                            if (ads.isEmpty()) {
                                Log.e(TAG, "Banner广告列表为空")
                                continuation.resume(false)
                                return
                            }

                            val bannerAd = ads[0]
                            showBannerView(activity, bannerAd, container)
                            // True is returned even if showBannerView finds no express view or
                            // rendering later fails, since those outcomes are only logged.
                            continuation.resume(true)
                        }
                    })
            }
        } catch (e: Exception) {
            // 调用方协程取消时照常传递
            if (e is CancellationException) throw e
            // Any other exception is logged and mapped to false, giving callers the same result as
            // a failed load.
            Log.e(TAG, "Banner广告加载异常", e)
            false
        }
    }

    /**
     * 显示Banner广告视图
     */
    private fun showBannerView(activity: Activity, bannerAd: TTNativeExpressAd, container: ViewGroup) {
        Log.d(TAG, "开始显示Banner广告")
        
        // 清除容器中的旧视图
        container.removeAllViews()
        
        // 设置容器布局参数
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT  // 根据广告内容设置高度
        )
        
        // 设置交互监听
        bannerAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                Log.d(TAG, "Banner广告被点击: type=$type, view=${view?.javaClass?.simpleName}")
            }

            override fun onAdShow(view: View?, type: Int) {
                // 有展示ECPM数据时在IO线程处理（目前仅记录日志）
                bannerAd.mediationManager?.let { mediationAdManager ->
                    if (mediationAdManager.showEcpm != null) {
                        // A new IO coroutine is launched only when the mediation manager reports a
                        // show eCPM. Its body only logs, and the scope is not tied to the
                        // activity's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                Log.d(TAG, "广告数据提交成功")
                            } catch (e: Exception) {
                                Log.e(TAG, "广告数据提交异常", e)
                            }
                        }
                    }
                }
            }

            // Render failures are only logged; the ad view stays in the container and the load
            // result already returned is not changed.
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Log.e(TAG, "Banner广告渲染失败: msg=$msg, code=$code, view=${view?.javaClass?.simpleName}")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            }
        })
        
        // 获取广告视图并添加到容器
        val adView = bannerAd.expressAdView
        // Without a view the container is left empty, because its old views were removed above.
        if (adView != null) {
            // 设置广告视图的布局参数
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Centre gravity takes effect when container is a FrameLayout; other ViewGroup types
            // apply these params by their own rules.
            layoutParams.gravity = Gravity.CENTER
            // This changes the view tree, so Android requires it to run on the thread that owns
            // container.
            container.addView(adView, layoutParams)
            
            // render runs after the view is attached and the listener is set, so onRenderSuccess
            // and onRenderFail reach the listener above.
            bannerAd.render()
        } else {
            Log.e(TAG, "Banner广告视图为空")
        }
    }
}
