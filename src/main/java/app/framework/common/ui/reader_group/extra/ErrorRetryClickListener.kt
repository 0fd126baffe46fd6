/*
 * Forwards each click to the callback with the data captured at construction, then reports the
 * click to the Sensors Data auto-track helper.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ErrorRetryClickListener(
    private val errorClick: (Any?) -> Unit, private val data: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        errorClick(data)

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
