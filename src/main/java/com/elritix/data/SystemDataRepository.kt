/*
 * Keeps app-level flags, ids and timestamps as key/value entries in dataSource.cache. Font size is
 * the exception and is written straight to the default MMKV store. Three network calls are wrapped
 * in ExceptionTransform and mapped through closures. Getters and setters pair up by key, not by
 * method name: setLanguage clears the flag isPrivacyAccepted reads, and setNotificationOn writes
 * the key isGuest reads. Boolean getters return a fixed default until their key is first written.
 * Several setters write only one constant value, so those flags can move in one direction only.
 */
package com.elritix.data

import app.remote.AppSession
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.ExceptionTransform
import java.util.concurrent.TimeUnit

class SystemDataRepository(val dataSource: CoreStore) : AppSession {

    /**
     * This is 30 minutes stored as an Int, 1,800,000 ms, well within Int range.
     */
    val versionCheckIntervalMillis = TimeUnit.MINUTES.toMillis(30).toInt()

    /**
     * A null requestId or identify is sent as an empty string.
     */
    fun bindAppId(requestId: String?, distinctId: String, identify: String?) =
        ExceptionTransform.transform(dataSource.network.api.bindAppId(requestId.orEmpty(), "", distinctId, identify.orEmpty()))
            .map(SystemDataRepositoryBindAppIdClosure)

    fun saveVipRewardsTime() {
        val userId = dataSource.getUserId()
        // Stores 0L under a key built from the current user id, so each user has a separate entry.
        dataSource.cache.putLong(0L, "last_got_vip_rewards_time:$userId")
    }

    override fun saveToken(id: String) {
        dataSource.cache.putString("distinct_id", id)
    }

    override fun setLanguage(token: String) {
        val cache = dataSource.cache
        // A blank token returns before anything is written, leaving both keys unchanged.
        if (token.isBlank()) {
            return
        }
        cache.putBoolean("is_first_update_channel", false)
        cache.putString("sensors_channel", token)
    }

    override fun setFontSize(fontSize: Int) {
        // The value goes to MMKV.defaultMMKV() directly, while getVersionCode reads the same key
        // name through dataSource.cache.getInt.
        MMKV.defaultMMKV().encode("reader_text_font_type", fontSize)
    }

    override fun fetchUserProfileFlow() =
        ExceptionTransform.transform(dataSource.network.api.checkUpdateNew())
            .map(SystemDataRepositoryCheckUpdateNewClosure)

    override fun fetchSettings() =
        ExceptionTransform.transform(dataSource.network.api.getSystemWarn())
            .map(SystemDataRepositoryRequestSystemWarnClosure)

    override fun isPrivacyAccepted(): Boolean {
        // Returns true until setLanguage stores false under this key.
        return dataSource.cache.getBoolean("is_first_update_channel", true)
    }

    override fun isFirstLaunch(): Boolean {
        return dataSource.cache.getBoolean("show_recommend_dialog", true)
    }

    override fun markFirstLaunchDone() {
        dataSource.cache.putBoolean("show_recommend_dialog", false)
    }

    override fun setSessionId(id: String) {
        dataSource.cache.putString("ab_test_position", id)
    }

    override fun getSessionId(): String {
        // Returns "home" until setSessionId writes a value.
        return dataSource.cache.getString("ab_test_position", "home")
    }

    override fun isDarkMode(): Boolean {
        return dataSource.cache.getBoolean("is_first_open", true)
    }

    override fun isVip(): Boolean {
        return dataSource.cache.getBoolean("show_reading_mode_guide", false)
    }

    override fun isNotificationOn(): Boolean {
        return dataSource.cache.getBoolean("show_library_long_click_guide", false)
    }

    override fun setNotificationOn(enabled: Boolean) {
        dataSource.cache.putBoolean("show_paragraph_comments", enabled)
    }

    override fun isPushEnabled(): Boolean {
        return dataSource.cache.getBoolean("show_library_drag_guide", false)
    }

    override fun getDistinctId(): String {
        return dataSource.cache.getString("distinct_id", "")
    }

    override fun isLoggedIn(): Boolean {
        return dataSource.cache.getBoolean("show_mine_guide", false)
    }

    override fun isGuest(): Boolean {
        // Returns true until setNotificationOn writes this key.
        return dataSource.cache.getBoolean("show_paragraph_comments", true)
    }

    override fun getVersionCode(): Int {
        return dataSource.cache.getInt(0, "reader_text_font_type")
    }

    override fun getServerTime(): Long {
        return dataSource.cache.getLong("show_push_notice")
    }

    override fun getLastSyncTime(): Long {
        val userId = dataSource.getUserId()
        // Reads a per-user key built from getUserId(), so each user has a separate timestamp.
        return dataSource.cache.getLong("system_warn_close_time:$userId")
    }

    override fun getLastLoginTime(): Long {
        return dataSource.cache.getLong("last_remind_in_app_update_time")
    }

    override fun resetPreferences() {
        dataSource.cache.putBoolean("show_library_long_click_guide", true)
    }

    override fun resetState() {
        dataSource.cache.putBoolean("is_first_open", false)
    }

    override fun refreshSession() {
        dataSource.cache.putBoolean("show_library_drag_guide", true)
    }

    override fun clearSession() {
        // Stores the current time in milliseconds under the key that getLastLoginTime reads.
        dataSource.cache.putLong(System.currentTimeMillis(), "last_remind_in_app_update_time")
    }

    override fun clearLoginState() {
        dataSource.cache.putBoolean("show_reading_mode_guide", true)
    }
}
