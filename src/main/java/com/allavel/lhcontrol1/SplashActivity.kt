/*
 * Shows SplashScreen while a coroutine fetches the ad switch configuration, copies it into
 * App.instance and then clears isLoading; when SplashScreen reports it is finished, TempActivity
 * starts and this activity finishes, so Back does not return here.
 */
package com.allavel.lhcontrol1

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.allavel.base.network.client.NetworkClient
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme
import com.allavel.lhcontrol1.view.splash.SplashScreen
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.launch

class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A local Compose state read inside setContent, so the write from the coroutine below
        // recomposes SplashScreen.
        var isLoading by mutableStateOf(true)

        setContent {
            Lhcontrol1Theme {
                SplashScreen(isLoading = isLoading, onSplashFinished = {
                    startActivity(Intent(this, TempActivity::class.java))
                    finish()
                })
            }
        }

        // 获取广告配置；请求失败（code -1）时广告保持关闭
        lifecycleScope.launch {
            val request = NetworkClient.SwitchStatusRequest(
                ip = localIp(),
                version = packageManager.getPackageInfo(packageName, 0).versionName ?: "",
                packageName = packageName,
                enName = packageName.substringAfterLast('.')
            )
            val response = NetworkClient.getSwitchStatus(request)
            val config = response.data
            // App fields are written only for a successful response that carries data; otherwise
            // adStatus stays false and the ids stay empty. Only status 1 turns ads on, and a null
            // id becomes an empty string.
            if (response.isSuccess() && config != null) {
                App.instance.adStatus = config.status == 1
                App.instance.appId = config.oceanengineId ?: ""
                App.instance.splashId = config.splashAdId ?: ""
                App.instance.fullId = config.interstitialAdId ?: ""
                App.instance.bannerId = config.bannerAdId ?: ""
            }
            isLoading = false
        }
    }

    /**
     * Returns the first non-loopback IPv4 address across all interfaces, or an empty string when
     * there is none or the interface list is null.
     */
    private fun localIp(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""
}
