/*
 * Caps the dialog's height at 80% of the screen after layout; for example, a 2400 px screen gives
 * 1920. contentHeight stops it from resizing again on later layout passes.
 */
package app.framework.common.view.actiondialog

import android.view.ViewTreeObserver

class DialogLayoutListener(private val dialog: BaseDialog) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val maxHeight = (dialog.context.resources.displayMetrics.heightPixels.toDouble() * 0.8).toInt()
        if (dialog.dialogView.height <= maxHeight || dialog.contentHeight == maxHeight) {
            return
        }
        dialog.contentHeight = maxHeight
        dialog.setDialogSize(0, maxHeight)
    }
}
