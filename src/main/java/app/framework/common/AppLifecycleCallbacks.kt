/*
 * Applies status-bar styling to each activity as it starts, and asks an activity that resumes
 * again to load its action dialogs. onActivityPaused stamps the pause time, and onActivityResumed
 * measures against it. onActivityResumed also compares the resuming activity with the one kept
 * from the previous resume. These two fields are the only state shared between the callbacks.
 */
package app.framework.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import util.StatusBarUtils
import com.cozyread.app.R
import java.lang.ref.WeakReference

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Activity from the latest resume, held weakly so it can still be collected after finishing.
     */
    private var topActivity: WeakReference<Activity>? = null
    /**
     * Wall-clock time of the latest pause of any activity; 0 until the first pause.
     */
    private var lastPausedTime = 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        setStatusBar(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        val topActivityRef = topActivity
        // Only a second resume of the same activity qualifies, so a first resume, or a return
        // after another activity was on top, never triggers the load.
        if (topActivityRef?.get() == activity) {
            // Example: paused at 1000 and resumed at 1050 gives 50 and skips; resumed at 1200
            // gives 200 and loads.
            if (System.currentTimeMillis() - lastPausedTime > 100 && activity is BaseActivity) {
                (activity.delegateFragment.value as? ActionDialogDelegateFragment)?.loadDialogs("APP")
            }
        }
        // Updated after the check, so the comparison sees the previous resume.
        topActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        lastPausedTime = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private fun setStatusBar(activity: Activity) {
        val transition: Boolean
        // The typed array is read, then recycled; transition is false when the theme lacks the
        // attribute.
        activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
            .also { transition = it.getBoolean(0, false) }
            .recycle()
        if (transition) StatusBarUtils.setTranslucent(activity.window)
        // Independent of the translucent check: light status-bar icons follow the app_theme_light
        // flag.
        if (activity.resources.getBoolean(R.bool.app_theme_light)) {
            StatusBarUtils.setLightStatusBar(activity.window, true)
        }
    }
}
