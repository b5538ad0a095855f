/*
 * Application subclass that publishes itself as App.instance, holds the ad settings that
 * SplashActivity fills in, and installs a GlobalExceptionHandler as the default handler while
 * keeping the handler it replaced for forwarding.
 */
package com.allavel.lhcontrol1

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log

/**
 * 应用入口：保存广告配置与全局状态，安装全局异常处理器
 */
class App : Application() {

    // 友盟 AppKey，随应用发布在清单的 UMENG_APPKEY 中
    val umKey: String by lazy {
        // Empty string when the manifest has no meta-data bundle or no UMENG_APPKEY entry.
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_APPKEY") ?: ""
    }

    // 广告配置（由启动页从广告开关服务获取）
    var adStatus = false
    var appId = ""
    var splashId = ""
    var fullId = ""
    var bannerId = ""

    var adSDKSuccess = false
    var OAID = ""
    var hasContinuousSplash = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // An existing GlobalExceptionHandler is not saved, so previousHandler only ever holds a
        // handler of another type.
        if (current !is GlobalExceptionHandler) previousHandler = current
        Thread.setDefaultUncaughtExceptionHandler(GlobalExceptionHandler())
    }

    companion object {
        private const val TAG = "App"

        lateinit var instance: App
            private set

        // 安装前的默认处理器，崩溃记录后交给它
        private var previousHandler: Thread.UncaughtExceptionHandler? = null

        @JvmStatic
        fun handleUncaughtException(thread: Thread, throwable: Throwable) {
            Log.e(TAG, "未捕获异常，线程: ${thread.name}", throwable)
            // With no saved handler the throwable is only logged.
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
