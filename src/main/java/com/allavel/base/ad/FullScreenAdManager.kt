/*
 * Gates, loads and shows a full-screen video ad for a page through the ad SDK, turning the SDK's
 * callbacks into one suspending call that returns whether an ad was shown. loadAndShowFullScreenAd
 * checks the caller's flags and then the page rules in canShowAd. It shows a blocking loading
 * dialog, starts the load, and waits until the cached ad has been shown and closed, or until the
 * load fails. The singleton's mutable fields are shared by all calls: whether an ad is on screen,
 * the last page that got an ad, which main pages have had one, and the open dialog.
 */
package com.allavel.base.ad

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.allavel.base.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object FullScreenAdManager {
    private const val TAG = "雷核"
    private val mainPages = setOf("HomeScreen", "NewsScreen", "MoreScreen")
    /**
     * Set when an ad is cached for a page, and put back to its earlier value if that ad then can't
     * be shown; canShowAd uses it to refuse the same page twice in a row.
     */
    private var lastPageId: String? = null
    /**
     * A main page enters this set once an ad is cached for it, and leaves it only when showing
     * fails, so each main page gets at most one shown ad per process.
     */
    private val mainPagesShown = mutableSetOf<String>()
    /**
     * True from caching until the ad closes or fails to show, so a second request while an ad is
     * up is refused.
     */
    private var isAdShowing = false
    private var loadingDialog: Dialog? = null

    private fun buildFullAdslot(fullId: String): AdSlot {
        return AdSlot.Builder()
            .setCodeId(fullId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .build()
            )
            .build()
    }

    /**
     * The checks run in order. For example, after an ad on HomeScreen, another HomeScreen request
     * fails the last-page check. After an ad on some other page in between, HomeScreen still fails
     * the main-page check, while a non-main page passes.
     */
    private fun canShowAd(pageId: String): Boolean {
        if (isAdShowing) {
            Log.d(TAG, "广告正在展示中，跳过全屏广告")
            return false
        }
        if (pageId == lastPageId) {
            Log.d(TAG, "与上一次展示广告的页面相同，跳过全屏广告")
            return false
        }
        if (mainPages.contains(pageId) && mainPagesShown.contains(pageId)) {
            Log.d(TAG, "主页面 $pageId 已经展示过广告，跳过全屏广告")
            return false
        }
        return true
    }

    private fun showLoadingDialog(activity: Activity) {
        // Only the tracked dialog is checked, so repeated calls don't stack dialogs.
        if (loadingDialog?.isShowing == true) return

        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setGravity(Gravity.CENTER)
                setDimAmount(0.8f)
            }
            setContentView(R.layout.dialog_loading)
            // The user can't close the dialog with back or by tapping outside; only
            // dismissLoadingDialog closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            findViewById<TextView>(R.id.tvLoadingText)?.text = "正在启动关键组件，请稍后"
        }
        loadingDialog = dialog
        dialog.show()
        Log.d(TAG, "显示加载提示框")
    }

    private fun dismissLoadingDialog() {
        // Does nothing when no dialog is tracked, so the error, load and exception paths can each
        // call it.
        loadingDialog?.dismiss()
        loadingDialog = null
        Log.d(TAG, "关闭加载提示框")
    }

    private fun showFullScreenAd(
        activity: Activity,
        ad: TTFullScreenVideoAd,
        onAdClosed: (shown: Boolean) -> Unit
    ) {
        // The callback runs straight away, reporting no showing, so the waiting coroutine is still
        // resumed.
        if (!ad.mediationManager.isReady) {
            Log.e(TAG, "全屏广告未准备好")
            onAdClosed(false)
            return
        }

        ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                Log.d(TAG, "全屏广告展示")
                if (ad.mediationManager.showEcpm != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            Log.d(TAG, "广告数据提交成功")
                        } catch (e: Exception) {
                            Log.e(TAG, "广告数据提交异常", e)
                        }
                    }
                }
            }

            override fun onAdVideoBarClick() {
                Log.d(TAG, "全屏广告被点击")
            }

            override fun onAdClose() {
                // Closing is the only place where a shown ad reports back, resuming the caller
                // with true.
                onAdClosed(true)
            }

            override fun onVideoComplete() {}

            override fun onSkippedVideo() {
                Log.d(TAG, "全屏广告被跳过")
            }
        })

        ad.showFullScreenVideoAd(activity)
    }

    suspend fun loadAndShowFullScreenAd(
        activity: Activity,
        pageId: String,
        fullId: String,
        sdkSuccess: Boolean,
        shouldShowAd: Boolean
    ): Boolean {
        // These early returns change no state and show no dialog.
        if (!sdkSuccess) {
            Log.d(TAG, "SDK未初始化成功，跳过开屏广告")
            return false
        }

        if (!shouldShowAd) {
            Log.d(TAG, "广告状态为关闭，跳过开屏广告")
            return false
        }

        if (!canShowAd(pageId)) return false

        // The dialog is shown before suspending. onError, onFullScreenVideoAdLoad and the catch
        // block close it.
        showLoadingDialog(activity)

        return try {
            // Resumed from onError or from the null-ad branch with false, or from
            // showFullScreenAd's callback with its result.
            suspendCancellableCoroutine { continuation ->
                val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                adNative.loadFullScreenVideoAd(buildFullAdslot(fullId),
                    object : TTAdNative.FullScreenVideoAdListener {
                        override fun onError(code: Int, message: String?) {
                            dismissLoadingDialog()
                            isAdShowing = false
                            continuation.resume(false)
                        }

                        // The dialog closes as soon as the ad loads, but the ad is shown only from
                        // the cached callback.
                        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                            Log.d(TAG, "全屏广告加载成功")
                            dismissLoadingDialog()
                        }

                        override fun onFullScreenVideoCached() {}

                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                            Log.d(TAG, "全屏广告缓存成功")
                            if (ad == null) {
                                Log.e(TAG, "全屏广告缓存成功但广告对象为空")
                                isAdShowing = false
                                continuation.resume(false)
                                return
                            }

                            // The page's state is recorded before the ad shows, so canShowAd
                            // refuses overlapping requests; previousPageId lets a failed show
                            // restore it.
                            val previousPageId = lastPageId
                            lastPageId = pageId
                            isAdShowing = true
                            if (mainPages.contains(pageId)) {
                                mainPagesShown.add(pageId)
                                Log.d(TAG, "主页面 $pageId 已记录广告展示状态")
                            }

                            // The call resumes true from here when the ad closes. showFullScreenAd
                            // also runs this callback at once if the ad isn't ready: the page's
                            // state is undone and the call resumes false.
                            showFullScreenAd(activity, ad) { shown ->
                                isAdShowing = false
                                if (!shown) {
                                    lastPageId = previousPageId
                                    mainPagesShown.remove(pageId)
                                }
                                continuation.resume(shown)
                            }
                        }
                    }
                )
            }
        } catch (e: Exception) {
            // Exceptions thrown while the load is being set up land here, so the dialog and flag
            // are reset and the call returns false.
            Log.e(TAG, "全屏广告加载异常", e)
            dismissLoadingDialog()
            isAdShowing = false
            // 调用方协程取消时，关闭提示框后照常传递
            if (e is CancellationException) throw e
            false
        }
    }
}
