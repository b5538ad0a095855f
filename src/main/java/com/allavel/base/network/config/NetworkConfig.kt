/*
 * Holds the server base URL and three timeout values, each set to 15.
 */
package com.allavel.base.network.config

/**
 * 网络配置类
 */
object NetworkConfig {
    
    // 服务器地址
    const val BASE_URL = "https://api.backend.example/api/adgatekeeper/"
    
    // 超时配置
    const val CONNECT_TIMEOUT = 15L
    const val READ_TIMEOUT = 15L
    const val WRITE_TIMEOUT = 15L
}
