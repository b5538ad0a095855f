/*
 * STAND-IN for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * Only the members that the app calls, with no network: a start with an app id succeeds, one
 * without fails; every load answers on the main thread; a slot with a code id gets one plain
 * placeholder ad (a solid view with the word 广告), a slot without one gets the error callback.
 */
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

private val mainHandler = Handler(Looper.getMainLooper())
private const val NO_CODE_ID = 40006

/** A solid placeholder with the word 广告. */
private fun placeholder(context: Context, color: Int) = TextView(context).apply {
    text = "广告"
    textSize = 24f
    setTextColor(Color.WHITE)
    setBackgroundColor(color)
    gravity = Gravity.CENTER
    minHeight = (60 * context.resources.displayMetrics.density).toInt()
}

private fun closeButton(context: Context, label: String, onClick: () -> Unit) = Button(context).apply {
    text = label
    setOnClickListener { onClick() }
}

class TTAdConfig private constructor(val appId: String, val appName: String) {
    class Builder {
        private var appId = ""
        private var appName = ""
        fun appId(appId: String) = apply { this.appId = appId }
        fun appName(appName: String) = apply { this.appName = appName }
        fun build() = TTAdConfig(appId, appName)
    }
}

object TTAdSdk {
    interface InitCallback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    private val adManager = TTAdManager()

    fun init(context: Context, config: TTAdConfig, callback: InitCallback) {
        if (config.appId.isBlank()) callback.fail(4000, "appId is empty") else callback.success()
    }

    fun getAdManager(): TTAdManager = adManager
}

class TTAdManager internal constructor() {
    fun createAdNative(context: Context): TTAdNative = TTAdNative(context)
}

enum class TTAdLoadType { PRELOAD, LOAD }

class AdSlot private constructor(val codeId: String) {
    class Builder {
        private var codeId = ""
        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        /**
         * These setters discard their values and return the builder unchanged, so build() carries
         * only the code id. The real SDK's AdSlot.Builder keeps each value for the ad request.
         */
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun setOrientation(orientation: Int) = this
        fun setSupportDeepLink(support: Boolean) = this
        fun setAdCount(count: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun setAdLoadType(type: TTAdLoadType) = this
        fun setMediationAdSlot(slot: com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot) = this
        fun build() = AdSlot(codeId)
    }
}

class CSJAdError(val code: Int, val msg: String?)

class EcpmInfo(val ecpm: String, val sdkName: String, val slotId: String)

class MediationAdManager(slotId: String) {
    val isReady = true
    val showEcpm: EcpmInfo? = EcpmInfo("0", "stand-in", slotId)
}

class TTAdNative internal constructor(private val context: Context) {

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(splashAd: CSJSplashAd)
        fun onSplashLoadFail(error: CSJAdError)
        fun onSplashRenderSuccess(splashAd: CSJSplashAd)
        fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError)
    }

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    /**
     * The timeout argument is ignored here. Every load answers on the next main-loop turn without
     * network, unlike the real SDK, which fails the load once the timeout passes.
     */
    fun loadSplashAd(slot: AdSlot, listener: CSJSplashAdListener, timeout: Int) {
        mainHandler.post {
            if (slot.codeId.isEmpty()) return@post listener.onSplashLoadFail(CSJAdError(NO_CODE_ID, "no code id"))
            val ad = CSJSplashAd(slot.codeId)
            listener.onSplashLoadSuccess(ad)
            listener.onSplashRenderSuccess(ad)
        }
    }

    fun loadBannerExpressAd(slot: AdSlot, listener: NativeExpressAdListener) {
        mainHandler.post {
            if (slot.codeId.isEmpty()) return@post listener.onError(NO_CODE_ID, "no code id")
            listener.onNativeExpressAdLoad(mutableListOf(TTNativeExpressAd(context, slot.codeId)))
        }
    }

    fun loadFullScreenVideoAd(slot: AdSlot, listener: FullScreenVideoAdListener) {
        mainHandler.post {
            if (slot.codeId.isEmpty()) return@post listener.onError(NO_CODE_ID, "no code id")
            val ad = TTFullScreenVideoAd(slot.codeId)
            listener.onFullScreenVideoAdLoad(ad)
            listener.onFullScreenVideoCached()
            listener.onFullScreenVideoCached(ad)
        }
    }
}

/** Fills its container; closes on 跳过 or by itself after [SHOW_MILLIS]. */
class CSJSplashAd internal constructor(slotId: String) {
    interface SplashAdListener {
        fun onSplashAdClose(splashAd: CSJSplashAd, closeType: Int)
        fun onSplashAdClick(splashAd: CSJSplashAd)
        fun onSplashAdShow(splashAd: CSJSplashAd)
    }

    val mediationManager: MediationAdManager? = MediationAdManager(slotId)
    private var listener: SplashAdListener? = null
    private var closed = false

    fun setSplashAdListener(listener: SplashAdListener) {
        this.listener = listener
    }

    fun showSplashView(container: ViewGroup) {
        val context = container.context
        val root = FrameLayout(context)
        root.addView(placeholder(context, Color.rgb(0xE6, 0x51, 0x00)).apply {
            setOnClickListener { listener?.onSplashAdClick(this@CSJSplashAd) }
        }, FrameLayout.LayoutParams(-1, -1))
        root.addView(closeButton(context, "跳过") { close(CLOSE_SKIP) },
            FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        container.addView(root, ViewGroup.LayoutParams(-1, -1))
        listener?.onSplashAdShow(this)
        mainHandler.postDelayed({ close(CLOSE_TIME_OVER) }, SHOW_MILLIS)
    }

    private fun close(type: Int) {
        if (closed) return
        closed = true
        listener?.onSplashAdClose(this, type)
    }

    companion object {
        const val SHOW_MILLIS = 5000L
        const val CLOSE_SKIP = 1
        const val CLOSE_TIME_OVER = 2
    }
}

/** The banner's express view is the placeholder; render() reports success. */
class TTNativeExpressAd internal constructor(context: Context, slotId: String) {
    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, msg: String?, code: Int)
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }

    val mediationManager: MediationAdManager? = MediationAdManager(slotId)
    private var listener: ExpressAdInteractionListener? = null
    val expressAdView: View? = placeholder(context, Color.rgb(0x2E, 0x7D, 0x32)).apply {
        setOnClickListener { listener?.onAdClicked(it, 1) }
    }

    fun setExpressInteractionListener(listener: ExpressAdInteractionListener) {
        this.listener = listener
    }

    fun render() {
        mainHandler.post {
            val view = expressAdView ?: return@post
            listener?.onRenderSuccess(view, view.width.toFloat(), view.height.toFloat())
            listener?.onAdShow(view, 1)
        }
    }
}

/** Shows over the activity in a full-screen dialog; closes from its 关闭. */
class TTFullScreenVideoAd internal constructor(slotId: String) {
    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }

    val mediationManager = MediationAdManager(slotId)
    private var listener: FullScreenVideoAdInteractionListener? = null

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(activity)
        root.addView(placeholder(activity, Color.rgb(0x15, 0x65, 0xC0)).apply {
            setOnClickListener { listener?.onAdVideoBarClick() }
        }, FrameLayout.LayoutParams(-1, -1))
        root.addView(closeButton(activity, "关闭") {
            dialog.dismiss()
            listener?.onAdClose()
        }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        dialog.setContentView(root)
        dialog.setCancelable(false)
        dialog.show()
        listener?.onAdShow()
    }
}
