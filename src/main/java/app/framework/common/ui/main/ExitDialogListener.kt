/*
 * Closes the main activity only when the exit dialog reports a successful dismissal.
 */
package app.framework.common.ui.main

import h2.BottomDialog

class ExitDialogListener(
    private val activity: MainActivity
) : BottomDialog.DismissListener {
    override fun onDismiss(success: Boolean) {
        if (success) {
            activity.finish()
        }
    }
}
