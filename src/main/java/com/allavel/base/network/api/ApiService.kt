package com.allavel.base.network.api

import com.allavel.base.network.client.NetworkClient
import com.allavel.base.network.model.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 开关配置网络请求接口
 */
interface ApiService {
    
    /**
     * 获取开关状态
     */
    @POST("app-init")
    suspend fun getSwitchStatus(
        @Body request: NetworkClient.SwitchStatusRequest
    ): ApiResponse<AdConfigData>
    
    /**
     * 更新开关状态
     */
    @POST("switch/updateStatus")
    suspend fun updateSwitchStatus(
        @Body body: RequestBody
    ): ApiResponse<Boolean>
    
    /**
     * 广告配置数据
     */
    data class AdConfigData(
        val status: Int,
        val oceanengineId: String?,
        val splashAdId: String?,
        val interstitialAdId: String?,
        val rewardedAdId: String?,
        val bannerAdId: String?
    )
}
