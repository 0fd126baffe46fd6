/*
 * Sends a view click to one of two owners, chosen by code. For code 0, HighlightImpl's handler
 * runs only while clickEnabled is set. For any other code, the dialog is dismissed first, then its
 * optional listener gets the view.
 */
package group.deny.highlight

import android.view.View
import app.framework.common.view.actiondialog.DialogType6

// Shared click handler: code 0 targets a HighlightImpl, any other code a DialogType6
class DispatchClickListener(private val target: Any, private val code: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (code) {
            0 -> {
                (target as HighlightImpl).run {
                    if (clickEnabled) {
                        handleClick()
                    }
                }
            }

            else -> {
                (target as DialogType6).run {
                    dismiss()
                    clickListener?.onClick(v)
                }
            }
        }
    }
}
