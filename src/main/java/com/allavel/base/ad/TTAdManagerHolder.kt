/*
 * Initializes the TTAdSdk ad library and reports the result through a callback; after one success,
 * later calls answer true at once without calling TTAdSdk.init again.
 */
package com.allavel.base.ad

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲SDK初始化（进程内只启动一次）
 */
object TTAdManagerHolder {
    private const val TAG = "TTAdManagerHolder"
    /**
     * Set only in success, so a failed start leaves it false and the next call tries again; the
     * appId and appName of calls after a success are ignored.
     */
    private var started = false

    fun initSDK(context: Context, appId: String, appName: String, callback: (Boolean) -> Unit) {
        if (started) return callback(true)
        val config = TTAdConfig.Builder().appId(appId).appName(appName).build()
        TTAdSdk.init(context, config, object : TTAdSdk.InitCallback {
            override fun success() {
                started = true
                callback(true)
            }

            override fun fail(code: Int, msg: String?) {
                Log.e(TAG, "穿山甲SDK启动失败: code=$code, msg=$msg")
                callback(false)
            }
        })
    }
}
