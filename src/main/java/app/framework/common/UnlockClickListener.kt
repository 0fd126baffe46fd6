/*
 * Handles the unlock button of an action dialog by routing the item's action link with the source
 * popup.
 */
package app.framework.common

import android.view.View
import app.framework.common.ui.login.LoginActivity
import app.framework.common.view.actiondialog.ActionDialog
import app.link.DeepLinkRouter
import jc.ActionDialogItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UnlockClickListener (private val fragment: ActionDialogDelegateFragment,private val detail: ActionDialogItem,private val dialog: ActionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val result = DeepLinkRouter().openUrlWithSource(fragment.requireContext(),detail.action,"popup")
        // On a false route result it opens login and leaves the dialog shown; a successful route
        // closes the dialog.
        if (!result) LoginActivity.Starter.start(fragment.requireContext())
        else dialog.dismiss()
        // Tracked after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
