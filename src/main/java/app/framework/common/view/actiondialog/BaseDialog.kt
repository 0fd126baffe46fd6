/*
 * Dialog wrapper that sets its width to 70% of the screen on creation and caps its height at 80%
 * of the screen through a layout listener. Show is skipped for a context that is not an Activity,
 * or whose Activity is finishing. Show and dismiss both swallow exceptions.
 */
package app.framework.common.view.actiondialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cozyread.app.R

class BaseDialog(context: Context, view: ViewGroup) : Dialog(context, R.style.DefaultDialog) {

    val dialogView: View = view
    /**
     * Zero until DialogLayoutListener caps the height; after that it holds the applied cap.
     */
    var contentHeight = 0
    val contentView: View = view
    val dialogContext: Context = context
    val cancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogView)
        dialogView.viewTreeObserver.addOnGlobalLayoutListener(DialogLayoutListener(this))
        setDialogSize(getContext().resources.displayMetrics.widthPixels, 0)
        this.setCanceledOnTouchOutside(this.cancelable)
    }

    /**
     * Width is scaled by 0.7 and truncated, while height is applied as given. Zero or a negative
     * value leaves that dimension unchanged; for example, a width of 1080 gives 756.
     */
    fun setDialogSize(width: Int, height: Int) {
        val window = this.window
        var lp: WindowManager.LayoutParams?
        if (window != null) {
            lp = window.attributes
            if (width > 0) {
                lp.width = (width.toDouble() * 0.7).toInt()
            }

            if (height > 0) {
                lp.height = height
            }

            window.attributes = lp
        }
    }

    override fun show() {
        val isSafe = dialogContext is Activity && !(dialogContext as Activity).isFinishing
        if (!isSafe) {
            return
        }
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (exception: Exception) {
        }

    }
}
