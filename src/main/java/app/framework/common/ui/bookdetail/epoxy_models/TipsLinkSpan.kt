/*
 * A clickable text span that, when tapped, runs the report callback of its DetailTopTips and then
 * logs the click to Sensors analytics auto-tracking.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import span.ClickableTextSpan

class TipsLinkSpan(val tips: DetailTopTips, linkColor: Int, underLineColor: Int) :
    ClickableTextSpan(linkColor, underLineColor, true) {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The callback is optional, so a null listener skips straight to click tracking.
        tips.listenerReport?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
