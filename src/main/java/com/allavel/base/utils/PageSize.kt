/*
 * Reads the screen size and converts pixels to dp, both from the resources' display metrics.
 */
package com.allavel.base.utils

import android.content.Context

/**
 * 屏幕尺寸工具
 */
object PageSize {
    /** 屏幕宽高（像素），宽在前 */
    fun getScreenSize(context: Context): Pair<Int, Int> {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels to metrics.heightPixels
    }

    /**
     * Adding 0.5 before truncating rounds to nearest: 101 px at density 2 gives 51 dp.
     */
    fun pxToDp(context: Context, px: Int): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()
}
