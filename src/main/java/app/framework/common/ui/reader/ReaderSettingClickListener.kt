/*
 * Serves two owners, told apart by actionType. With 0, it passes the hyphen switch state to the
 * setting view's listener; any other value asks the subscribe dialog's listener to dismiss and
 * logs an unlock-bulk click to both analytics loggers. Every click is tracked.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.SubscribeDialog as ReaderPurchaseController
import android.view.KeyEvent
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker

class ReaderSettingClickListener(
    private val callback: KeyEvent.Callback,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            // The callback's actual type must match actionType, since each branch casts it without
            // checking.
            0 -> {
                (callback as ReaderSettingView).settingListener?.run {
                    onHyphenChanged(callback.hyphenSwitch.isChecked)
                }
            }
            else -> {
                (callback as ReaderPurchaseController).run {
                    listener?.onDismissRequested()
                    AnalyticsTracker.mFbLogger.logEvent("unlock_bulk_click")
                    AnalyticsTracker.mAnalytics.logUnlockBulkClick()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
