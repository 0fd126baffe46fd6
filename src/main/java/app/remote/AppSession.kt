/*
 * Declares the app's session contract: login, guest and VIP checks, storage of the token, session
 * id and distinct id, preference flags and setters, reset and clear calls, and two remote fetches.
 */
package app.remote

import io.reactivex.Single

/**
 * Every member is synchronous except fetchSettings and fetchUserProfileFlow, which return Single.
 */
interface AppSession {
    fun isLoggedIn(): Boolean
    fun clearSession()
    fun saveToken(token: String)
    fun getVersionCode(): Int
    fun getLastSyncTime(): Long
    /**
     * Emits through a star-projected Single, as fetchUserProfileFlow does, so callers must cast
     * what it emits.
     */
    fun fetchSettings(): Single<*>
    fun setSessionId(sessionId: String)
    fun getDistinctId(): String
    fun isFirstLaunch(): Boolean
    fun resetState()
    fun getSessionId(): String
    fun isPrivacyAccepted(): Boolean
    fun refreshSession()
    fun isDarkMode(): Boolean
    fun isNotificationOn(): Boolean
    fun setNotificationOn(on: Boolean)
    fun getLastLoginTime(): Long
    fun clearLoginState()
    fun markFirstLaunchDone()
    fun setFontSize(size: Int)
    fun fetchUserProfileFlow(): Single<*>
    fun isVip(): Boolean
    fun isGuest(): Boolean
    fun isPushEnabled(): Boolean
    fun getServerTime(): Long
    fun resetPreferences()
    fun setLanguage(language: String)
}
