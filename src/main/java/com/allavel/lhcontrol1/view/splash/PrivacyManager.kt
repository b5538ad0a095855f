/*
 * Stores and reads one boolean flag, kept in a private SharedPreferences file, that records
 * whether the user accepted the privacy policy.
 */
package com.allavel.lhcontrol1.view.splash

import android.content.Context
import androidx.core.content.edit

// 帮助类，用于管理隐私政策状态
object PrivacyManager {
    private const val PRIVACY_PREF = "privacy_preferences"
    private const val KEY_PRIVACY_ACCEPTED = "privacy_accepted"

    // 检查用户是否已同意隐私政策
    fun isPrivacyAccepted(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PRIVACY_PREF, Context.MODE_PRIVATE)
        // This defaults to false, so a fresh install or cleared app data reads as not accepted.
        return prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false)
    }

    // 保存用户同意隐私政策的状态
    fun savePrivacyAccepted(context: Context, accepted: Boolean) {
        val prefs = context.getSharedPreferences(PRIVACY_PREF, Context.MODE_PRIVATE)
        // The core-ktx edit block applies the change, so it shows in memory at once and is written
        // to disk in the background.
        prefs.edit { putBoolean(KEY_PRIVACY_ACCEPTED, accepted) }
    }
}
