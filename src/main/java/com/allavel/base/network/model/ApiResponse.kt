/*
 * Wraps a reply's code, message and nullable data; success means code 200.
 */
package com.allavel.base.network.model

/**
 * 统一返回格式
 */
data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
) {
    fun isSuccess(): Boolean = code == 200
}
