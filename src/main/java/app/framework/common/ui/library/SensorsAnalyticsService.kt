package app.framework.common.ui.library

import android.app.Activity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.SensorsAnalytics

/**
 * The pages the shelf's "enter section" event names, read from the Sensors Data SDK. Written from
 * LibraryFragment, its one caller.
 */
object SensorsAnalyticsService {

    /** The last tracked screen as [url, title]; empty strings before any screen was tracked. */
    fun getCurrentPageInfo(): Array<String> {
        val api = SensorsAnalytics.sensorsApi
        return arrayOf(
            api?.lastScreenUrl.orEmpty(),
            api?.lastScreenTrackProperties?.optString("\$title").orEmpty()
        )
    }

    /** The url an activity reports as a screen, else its class name. */
    fun getScreenUrl(activity: Activity): String =
        (activity as? ScreenAutoTracker)?.screenUrl ?: activity.javaClass.name
}
