/*
 * Sends a tapped tag's text to its row's `mFlItemClick` callback, then records the click with
 * Sensors tracking.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookNameClickListener(val owner: BookRankingNewItem, val name: String) : View.OnClickListener {


    override fun onClick(v: View?) {
        owner.mFlItemClick?.invoke(name)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
