/*
 * Keeps the user's remotes as one JSON array string in a private SharedPreferences file;
 * getRemotes parses the whole array, and saveRemote reads it, appends one entry and writes the
 * whole array back.
 */
package com.allavel.lhcontrol1.data

import android.content.Context
import androidx.core.content.edit
import org.json.JSONArray
import org.json.JSONObject

/**
 * 已添加的遥控器，保存在本机 SharedPreferences 中
 */
class RemoteStorage private constructor(context: Context) {

    data class RemoteInfo(
        val name: String,
        val roomName: String,
        val deviceType: String
    )

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getRemotes(): List<RemoteInfo> {
        /**
         * A missing key parses as an empty array; each stored object must hold all three string
         * fields, since getString throws JSONException otherwise.
         */
        val array = JSONArray(prefs.getString(KEY_REMOTES, "[]"))
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            RemoteInfo(item.getString("name"), item.getString("roomName"), item.getString("deviceType"))
        }
    }

    /**
     * 保存遥控器并返回其名称（房间 + 设备类型，同名时加序号）
     */
    fun saveRemote(roomName: String, deviceType: String): String {
        val remotes = getRemotes()
        val baseName = roomName + deviceType
        var name = baseName
        var index = 2
        // Suffixes count up from 2: with 主卧电视 and 主卧电视2 already stored, saving room 主卧 with type
        // 电视 yields 主卧电视3.
        while (remotes.any { matchesRemoteName(name, it) }) name = baseName + index++
        val array = JSONArray()
        (remotes + RemoteInfo(name, roomName, deviceType)).forEach {
            array.put(JSONObject().put("name", it.name).put("roomName", it.roomName).put("deviceType", it.deviceType))
        }
        prefs.edit { putString(KEY_REMOTES, array.toString()) }
        return name
    }

    companion object {
        private const val PREFS_NAME = "remote_storage"
        private const val KEY_REMOTES = "remotes"

        /**
         * Each call builds a new instance over the application context; instances share state only
         * through the preferences file.
         */
        fun getInstance(context: Context) = RemoteStorage(context.applicationContext)

        fun matchesRemoteName(name: String, remote: RemoteInfo) = remote.name == name
    }
}
