/*
 * Click handler for an ad mission entry: it reads the AdConfig one slot after its position in the
 * owner's list, forwards qualifying clicks and reports every click for auto-tracking.
 */
package app.framework.common.ui.rewards.epoxy

import app.model.AdConfig
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MissionAdsItemClickListener(private val position: Int, private val owner: MissionAdsGroupItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // Position 0 reads list[1]; when that index is past the end, nothing is forwarded.
        val i = position + 1
        if (i >= owner.list.size) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val config = owner.list[i] as AdConfig

        // Only AdConfig types 1 and 2 reach adClickedListener; other types are only tracked.
        if (config.type == 1 || config.type == 2) {
            owner.adClickedListener?.invoke(owner.list[i])
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
