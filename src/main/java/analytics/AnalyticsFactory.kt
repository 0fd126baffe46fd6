package analytics

import android.content.Context
import group.deny.platform_api.PlatformAnalytics
import push.AnalyticsEventLogger

/**
 * Makes the platform analytics the application hands to AnalyticsTracker: Firebase Analytics.
 */
object AnalyticsFactory {
    fun create(context: Context): PlatformAnalytics = AnalyticsEventLogger(context)
}
