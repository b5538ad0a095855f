/*
 * Gives the app one shared Retrofit ApiService, built when this object is first used, on an OkHttp
 * client with NetworkConfig timeouts and body logging. The base URL comes from the system property
 * adgatekeeper.url when set, else from BASE_URL. Both suspend functions run the call on
 * Dispatchers.IO and turn any thrown Exception into an ApiResponse with code -1 and null data, so
 * callers check the code instead of catching.
 */
package com.allavel.base.network.client

import com.allavel.base.network.api.ApiService
import com.allavel.base.network.config.NetworkConfig
import com.allavel.base.network.model.ApiResponse

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络客户端，用于处理与服务端的通信
 */
object NetworkClient {

    // 基础URL，可由系统属性 adgatekeeper.url 指向其他服务
    private const val BASE_URL = "https://service.example/api/adgatekeeper/"

    // OKHttp客户端
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(NetworkConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(NetworkConfig.READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(NetworkConfig.WRITE_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY level logs headers and full request and response bodies, including the ip and
            // packageName sent by getSwitchStatus.
            level = HttpLoggingInterceptor.Level.BODY
        })
        .build()

    // Retrofit实例
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("adgatekeeper.url") ?: BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // API服务
    private val apiService = retrofit.create(ApiService::class.java)

    // 数据类
    data class SwitchStatusRequest(
        val ip: String,
        val version: String,
        val packageName: String,
        val enName: String
    )

    /**
     * 获取开关状态
     */
    suspend fun getSwitchStatus(request: SwitchStatusRequest): ApiResponse<ApiService.AdConfigData> = withContext(Dispatchers.IO) {
        try {
            apiService.getSwitchStatus(request)
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has none; data stays null, so
            // callers must null-check it.
            ApiResponse(-1, e.message ?: "网络请求失败", null)
        }
    }

    /**
     * 更新开关状态
     */
    suspend fun updateSwitchStatus(id: Int, isActive: Int): ApiResponse<Boolean> = withContext(Dispatchers.IO) {
        try {
            // Both values are Int, so plain interpolation yields valid JSON without escaping, e.g.
            // id=3, isActive=1 gives {"id":3,"isActive":1}.
            val requestBody = """{"id":$id,"isActive":$isActive}""".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            apiService.updateSwitchStatus(requestBody)
        } catch (e: Exception) {
            ApiResponse(-1, e.message ?: "网络请求失败", null)
        }
    }
}
