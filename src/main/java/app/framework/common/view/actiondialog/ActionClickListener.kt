/*
 * Handles a tap on a type-two popup's action view by passing it through the dialog's cancel
 * dispatch, then reporting a popup click.
 */
package app.framework.common.view.actiondialog

import android.view.View
import group.deny.app.analytics.SensorsAnalytics
import jc.ActionDialogItem

class ActionClickListener(private val dialog: TypeTwoActionDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dispatchCancelClick(view)
        // With no bound item the tap is still dispatched, but no click is reported.
        val info: ActionDialogItem = dialog.actionInfo ?: return
        SensorsAnalytics.trackPopupClick(info.id.toString(), "2", info.reportSource, info.reportTag, info.reportExtra)
    }
}
