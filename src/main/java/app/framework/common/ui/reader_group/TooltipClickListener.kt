/*
 * Reacts to clicks on two kinds of views. For type 0 it inflates the limited-time tooltip layout,
 * fills in the prompt's limitTime and shows it through a HighlightImpl overlay. For other types it
 * calls the check-in item's listener, unless the day is already signed and its check-in ad has
 * been watched. Each path reports the click for analytics.
 */
package app.framework.common.ui.reader_group

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.highlight.HighlightImpl
import app.model.PromptItem
import app.model.WelfareSignItem

/**
 * Type 0 expects a WelvaNoFragment and PromptItem; any other type expects a WelfareSignItem
 * and MissionCheckInItem.
 */
class TooltipClickListener (val type: Int, val first: Any, val second: Any): View.OnClickListener{
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = first as WelvaNoFragment
                val bookFreeInfo = second as PromptItem
                val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_reader_popup_limit_tooltip, null)
                val tooltipsContent = view.findViewById<TextView>(R.id.tooltips_limit_time)
                tooltipsContent?.text = bookFreeInfo.limitTime

                val impl = HighlightImpl(fragment.requireActivity())
                val tipsParameter = LimitTipsParamsProvider(fragment, view)
                // The parameters from LimitTipsParamsProvider are added as a single list, and only
                // while this highlight is not already showing.
                if (!impl.isShowing) {
                    val list = listOf(tipsParameter.invoke())
                    impl.highlightParameters.add(list)
                }
                val maskContainer = impl.maskContainer
                maskContainer.enableHighlight = false
                maskContainer.interceptBackPressed = true
                impl.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                val item = first as WelfareSignItem
                val checkInItem = second as MissionCheckInItem
                // Reads today's entry from the welfare list, so toDayPosition must be a valid
                // index into it or this throws.
                if (item.status == "signed"
                    && checkInItem.sign.welfareList[checkInItem.toDayPosition].watchedCheckInAd) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                     // With no listener set, nothing is called, but the click is still tracked.
                     checkInItem.checkInListener?.invoke(item)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}
