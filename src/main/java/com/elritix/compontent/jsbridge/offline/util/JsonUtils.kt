/*
 * Provides a lazily opened SharedPreferences store for offline data and parses a JSON array of
 * offline package descriptions into OfflinePackageInfo objects.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import offline.OfflineConfig
import java.util.ArrayList
import app.offline.OfflinePackageInfo
import org.json.JSONArray
import org.json.JSONException

/**
 * Json工具
 */
object JsonUtils {

    // 获取SharedPreferences对象
    private val sharedPreferencesLazy = lazy { OfflineConfig.CONTEXT.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE) }
    /**
     * The store opens on first access and needs OfflineConfig.CONTEXT to be set by then.
     */
    val sharedPreferences: SharedPreferences get() = sharedPreferencesLazy.value


    /**
     * 将json对象解析成OfflinePackageInfo列表
     */
    fun parseOfflineModels(data: JSONArray, writeToFile: Boolean): ArrayList<OfflinePackageInfo> {
        val list = ArrayList<OfflinePackageInfo>()
        // A missing or mistyped field stops parsing, and the entries parsed so far are returned.
        try {
            for (i in 0 until data.length()) {
                val jsonModel = data.getJSONObject(i)
                // update_time, name, url and size are required for every entry.
                val updateTime = jsonModel.getInt("update_time")
                val modelName = jsonModel.getString("name")
                val modelUrl = jsonModel.getString("url")
                val size = jsonModel.getLong("size")
                // filePath is read only when writeToFile is true; otherwise it stays null.
                val filePath = if (writeToFile) jsonModel.getString("filePath") else null
                list.add(OfflinePackageInfo(updateTime, modelName, modelUrl, size, filePath))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }
}
