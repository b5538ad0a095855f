/*
 * Sets up the Umeng analytics SDK, fetches the device OAID through it, and builds a device profile
 * as both a data object and a JSON string. init configures and starts the SDK and then, when given
 * a callback, hands off to getOaid. getDeviceInfo runs collectDeviceInfo, where each private probe
 * reads one system value and catches its own exceptions to return a fixed fallback, then
 * serializes the result with deviceInfoToJson. Public methods report results and failures only
 * through the nested callback interfaces, and the object keeps no state besides the log tag.
 */
package com.allavel.base.um

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * 友盟sdk统一管理类
 */
object UmengManager {

    /**
     * Log tag shared by every log call in this object.
     */
    const val TAG = "示例科技"

    /**
     * 初始化友盟统计
     *
     * @param context 应用上下文
     * @param appKey  友盟应用 AppKey
     * @param channel 渠道
     * @param oaidCallback OAID获取回调
     */
    fun init(
        context: Context,
        appKey: String,
        channel: String,
        oaidCallback: OaidCallback? = null
    ) {
        // An exception from any setup call below skips the remaining steps, including the OAID
        // request, and is reported to oaidCallback.onError if one was given.
        try {

            // Called ahead of preInit and init so the setting is already in place when the SDK
            // starts.
            UMConfigure.setEncryptEnabled(true) //设置日志加密
            UMConfigure.preInit(context, appKey, channel)
            UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null)

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

            //调试开关
            UMConfigure.setLogEnabled(true)

            // Reached only when every call above returned without throwing, so the OAID request
            // that follows runs only after a successful init.
            Log.d(TAG, "友盟SDK初始化成功")

            // 如果提供了回调，则获取OAID
            oaidCallback?.let { getOaid(context, it) }

        } catch (e: Exception) {
            // The callback gets only a message built from e.message, which reads "null" when the
            // exception has no message.
            Log.e(TAG, "友盟SDK初始化失败", e)
            oaidCallback?.onError("友盟SDK初始化失败: ${e.message}")
        }
    }


    /**
     * 获取OAID
     *
     * @param context 应用上下文
     * @param callback OAID回调
     */
    fun getOaid(context: Context, callback: OaidCallback) {
        // The try covers only registering the listener; an exception while registering goes to
        // onError instead of onSuccess.
        try {
            UMConfigure.getOaid(context, object : OnGetOaidListener {
                // The OAID is passed on unchanged, so a null OAID reaches onSuccess as null rather
                // than going to onError.
                override fun onGetOaid(oaid: String?) {
                    Log.i(TAG, "OAID获取成功: $oaid")
                    callback.onSuccess(oaid)
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "OAID获取失败", e)
            callback.onError("OAID获取失败: ${e.message}")
        }
    }

    /**
     * 收集设备信息
     */
    fun getDeviceInfo(context: Context, callback: DeviceInfoCallback) {
        // Runs synchronously, so the callback fires on the calling thread before this method
        // returns.
        try {
            val deviceInfo = collectDeviceInfo(context)
            val jsonString = deviceInfoToJson(deviceInfo)

            Log.i(TAG, "设备信息获取成功: $jsonString")
            callback.onSuccess(deviceInfo, jsonString)

        } catch (e: Exception) {
            // Each probe catches its own exceptions, so this is reached by failures outside them;
            // if callback.onSuccess itself throws, onError is called as well.
            Log.e(TAG, "设备信息获取失败", e)
            callback.onError("设备信息获取失败: ${e.message}")
        }
    }

    /**
     * 收集设备信息
     */
    private fun collectDeviceInfo(context: Context): DeviceInfo {
        // Probes run one after another in argument order; each falls back to a fixed string, so
        // one unavailable value does not stop the others.
        return DeviceInfo(
            abis = getAbis(),
            adbMode = getAdbMode(context),
            androidID = getAndroidId(context),
            devMode = getDeveloperMode(context),
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            networkType = getNetworkType(context),
            screenRecording = getScreenRecordingStatus(context),
            sdkCode = Build.VERSION.SDK_INT.toString(),
            sdkName = Build.VERSION.RELEASE,
            simName = getSimOperatorName(context),
            timezone = getTimezone(),
            usingVPN = getVpnStatus(context),
            time = getCurrentTime()
        )
    }

    /**
     * 将设备信息对象转换为JSON字符串
     */
    private fun deviceInfoToJson(deviceInfo: DeviceInfo): String {
        // Every field is a String, so abis is stored as escaped text such as "[\"arm64-v8a\"]"
        // rather than a nested array, and flags are "1" or "0" strings; any failure yields "{}".
        return try {
            val json = JSONObject().apply {
                put("abis", deviceInfo.abis)
                put("adbMode", deviceInfo.adbMode)
                put("androidID", deviceInfo.androidID)
                put("devMode", deviceInfo.devMode)
                put("manufacturer", deviceInfo.manufacturer)
                put("model", deviceInfo.model)
                put("networkType", deviceInfo.networkType)
                put("screenRecording", deviceInfo.screenRecording)
                put("sdkCode", deviceInfo.sdkCode)
                put("sdkName", deviceInfo.sdkName)
                put("simName", deviceInfo.simName)
                put("timezone", deviceInfo.timezone)
                put("usingVPN", deviceInfo.usingVPN)
                put("time", deviceInfo.time)
            }
            json.toString()
        } catch (e: Exception) {
            "{}"
        }
    }

    /**
     * 获取ABIs信息
     */
    private fun getAbis(): String {
        return try {
            val abis = Build.SUPPORTED_ABIS
            // Two ABIs serialize to text like ["arm64-v8a","armeabi-v7a"]; "[]" is returned on
            // failure.
            JSONArray(abis).toString()
        } catch (e: Exception) {
            "[]"
        }
    }

    /**
     * 获取ADB启用状态
     */
    private fun getAdbMode(context: Context): String {
        return try {
            // Returns the stored integer as text; the default 0 applies when the setting is
            // absent, and "0" is also returned on any exception.
            Settings.Secure.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0).toString()
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 获取开发者模式启用状态
     */
    private fun getDeveloperMode(context: Context): String {
        return try {
            Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0).toString()
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 获取Android ID
     */
    private fun getAndroidId(context: Context): String {
        return try {
            // A null Android ID becomes an empty string, so the field is never null.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取网络类型
     */
    private fun getNetworkType(context: Context): String {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

            // Branches are tried in order, so a network reporting both Wi-Fi and cellular
            // transports is labelled NETWORK_WIFI, and ethernet is reported only when neither is
            // present; no active network gives null capabilities and NETWORK_UNKNOWN.
            when {
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "NETWORK_WIFI"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                    // An exception from this telephony lookup is caught below and yields
                    // NETWORK_UNKNOWN rather than a cellular label.
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // Only LTE, NR and the 3G codes (UMTS, HSxPA, EVDO, eHRPD, TD-SCDMA) are mapped.
                    // Every other code, including unknown, falls through to 2G.
                    when (telephonyManager.networkType) {
                        TelephonyManager.NETWORK_TYPE_LTE -> "NETWORK_4G"
                        TelephonyManager.NETWORK_TYPE_NR -> "NETWORK_5G"
                        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK_3G"
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "NETWORK_3G"
                        else -> "NETWORK_2G"
                    }
                }
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "NETWORK_ETHERNET"
                else -> "NETWORK_UNKNOWN"
            }
        } catch (e: Exception) {
            "NETWORK_UNKNOWN"
        }
    }

    /**
     * 获取录屏状态
     */
    private fun getScreenRecordingStatus(context: Context): String {
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServices = activityManager.getRunningServices(Integer.MAX_VALUE)
            
            // A service counts when its lower-cased class name contains both words:
            // ScreenRecordService becomes screenrecordservice and matches, while
            // ScreenCaptureService does not.
            val isRecording = runningServices.any { serviceInfo ->
                val className = serviceInfo.service.className.lowercase()
                className.contains("screen") && className.contains("record")
            }
            
            if (isRecording) "1" else "0"
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 获取运营商名称
     */
    private fun getSimOperatorName(context: Context): String {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Substring matching with the first match winning: CMCC or a name containing the
            // Chinese carrier name maps to that name, other non-empty names pass through
            // unchanged, and an empty name becomes the unknown-operator label.
            val operatorName = telephonyManager.simOperatorName
            
            // 映射运营商名称
            when {
                operatorName.contains("中国移动") || operatorName.contains("CMCC") -> "中国移动"
                operatorName.contains("中国联通") || operatorName.contains("CUCC") -> "中国联通"
                operatorName.contains("中国电信") || operatorName.contains("CTCC") -> "中国电信"
                operatorName.isNotEmpty() -> operatorName
                else -> "未知运营商"
            }
        } catch (e: Exception) {
            "未知运营商"
        }
    }

    /**
     * 获取时区信息
     */
    private fun getTimezone(): String {
        return try {
            val timeZone = TimeZone.getDefault()
            // rawOffset ignores daylight saving, and integer division truncates toward zero, so
            // +5:30 (19,800,000 ms) gives "5" and -3:30 gives "-3"; any exception gives "8".
            val offsetMillis = timeZone.rawOffset
            val offsetHours = offsetMillis / (1000 * 60 * 60)
            offsetHours.toString()
        } catch (e: Exception) {
            "8"
        }
    }

    /**
     * 获取VPN状态
     */
    private fun getVpnStatus(context: Context): String {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            
            // Only the active network is checked; with none, the capabilities are null and the
            // result is "0".
            if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                "1"
            } else {
                "0"
            }
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 获取当前时间
     */
    private fun getCurrentTime(): String {
        return try {
            // A new formatter is made on each call; the string uses the default time zone but
            // carries no offset, which the timezone field reports only in whole hours.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            dateFormat.format(Date())
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * OAID获取回调接口
     */
    interface OaidCallback {
        /**
         * 获取成功
         */
        fun onSuccess(oaid: String?)

        /**
         * 获取失败
         */
        fun onError(error: String)
    }

    /**
     * 设备信息获取回调接口
     */
    interface DeviceInfoCallback {
        /**
         * 获取成功
         */
        fun onSuccess(deviceInfo: DeviceInfo, jsonString: String)

        /**
         * 获取失败
         */
        fun onError(error: String)
    }

    /**
     * 设备信息数据类
     */
    data class DeviceInfo(
        val abis: String,
        val adbMode: String,
        val androidID: String,
        val devMode: String,
        val manufacturer: String,
        val model: String,
        val networkType: String,
        val screenRecording: String,
        val sdkCode: String,
        val sdkName: String,
        val simName: String,
        val timezone: String,
        val usingVPN: String,
        val time: String
    )
}
