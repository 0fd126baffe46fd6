/*
 * Handles clicks on action-dialog buttons according to the button type. The three exit types leave
 * the screen: they go back when the page is a tab page and finish the activity otherwise. Unlock
 * and enter do nothing here.
 */
package app.framework.common

import android.view.View
import app.framework.common.view.actiondialog.PageRouteMap
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExitActionClickListener (private val type: String, private val page: String, private val fragment: ActionDialogDelegateFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Matched by exact string; an unlisted type does nothing, yet the click is still tracked
        // below.
        when(type){
            "exit_from_free" -> if (page in PageRouteMap.tabNames) fragment.requireActivity().onBackPressed() else fragment.requireActivity().finish()
            "exit_from_vip" -> if (page in PageRouteMap.tabNames) fragment.requireActivity().onBackPressed() else fragment.requireActivity().finish()
            "exit_from_unlock" -> {}
            "enter" -> {}
            "exit" -> if (page in PageRouteMap.tabNames) fragment.requireActivity().onBackPressed() else fragment.requireActivity().finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
