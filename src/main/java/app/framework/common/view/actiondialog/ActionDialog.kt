/*
 * Common contract for the action popups: callers bind an item, set the listeners and the page
 * label, then show and dismiss through it.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ConfirmListener
import app.framework.common.CancelListener
import jc.ActionDialogItem

interface ActionDialog {
    fun bindData(info: ActionDialogItem)
    fun setConfirmListener(listener: ConfirmListener)
    fun setCancelListener(listener: CancelListener)
    fun setPage(page: String)
    fun show()
    fun dismiss()
}
