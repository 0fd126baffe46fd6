/*
 * Drops analytics events that the fetched app settings mark as deprecated. loadDeprecatedRules
 * parses a JSON object keyed by event name and records whole events to drop, or the parameter
 * names to drop for each event. filterDeprecatedEvents removes the recorded events from a list in
 * place. Until a load gets through the full parse, filtering does nothing. Both entry points
 * return early when CrashGuard has disabled this class and pass unexpected throwables to it.
 */
package app.analytics.facebook

import app.crash.CrashGuard
import app.sdk.SdkSettings
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.j0_2
import com.facebook.internal.u_2
import org.json.JSONObject

object AnalyticsManager {
    private var enabled = false

    private val deprecatedParams = ArrayList<DeprecatedParamRule>()

    //    需要丢弃的事件名集合
    private val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(list: ArrayList<AppEvent>) {
        if (CrashGuard.isDisabled(AnalyticsManager::class.java)) return
        try {
            // The flag is set only at the end of a complete parse, so the filter stays off until
            // then.
            if (!enabled) return

            // Removing through the iterator lets the caller's list shrink in place without a
            // concurrent-modification error.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnalyticsManager::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedRules() {
        if (CrashGuard.isDisabled(this)) return
        try {
            val appId: String = SdkSettings.getApplicationId()
            val fetchedAppSettings: u_2 =
                FetchedAppSettingsManager.f(appId, false) ?: return

            val jsonString = fetchedAppSettings.m
            // When there are no settings or the settings string is empty, the load returns and
            // leaves the existing rules and the enabled flag as they are.
            if (jsonString.isNullOrEmpty()) return

            val jsonObject = JSONObject(jsonString)

            deprecatedParams.clear()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // org.json throws here if a value is not an object. That exception lands in the
                // Exception catch below, the load stops, and enabled is not set.
                val jsonSetting = jsonObject.getJSONObject(key)
                if (jsonSetting != null) {
//                    整个事件被废弃时只记录事件名，否则记录该事件下需要废弃的参数。
                    val isDeprecatedEvent = jsonSetting.optBoolean("is_deprecated_event")
                    // For example, {"e1": {"is_deprecated_event": true}, "e2":
                    // {"deprecated_param": ["p"]}} adds e1 to the dropped events and a rule for
                    // e2.
                    if (isDeprecatedEvent) {
                        deprecatedEvents.add(key)
                    } else {
                        val jsonArray = jsonSetting.optJSONArray("deprecated_param")
                        val deprecatedParamNames = ArrayList<String>()
                        val rule = DeprecatedParamRule(key, deprecatedParamNames)
                        // If deprecated_param is missing, the rule keeps the empty list created
                        // just above.
                        if (jsonArray != null) {
                            rule.deprecatedParams = j0_2.g(jsonArray)
                        }
                        deprecatedParams.add(rule)
                    }
                }
            }
            enabled = true
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }

    /**
     * eventName为事件名，例如”fb_mobile_achievement_unlocked“，deprecatedParams包含该事件下需要废弃的参数key。
     */
    private class DeprecatedParamRule(val eventName: String, var deprecatedParams: List<String>)
}
