/*
 * Shared base for popups hosted in a BaseDialog. Construction runs createView and then initViews;
 * subclasses build their binding and call createDialog, and bindData later fills actionInfo. Show
 * and dismiss delegate to the BaseDialog. Taps routed through dispatchCancelClick log an event
 * tagged with the page before the cancel listener runs.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import group.deny.app.analytics.AnalyticsTracker
import java.util.Objects
import jc.ActionDialogItem

abstract class ActionDialogBase(activity: FragmentActivity) : ActionDialog {

    lateinit var baseDialog: BaseDialog
    var confirmListener: View.OnClickListener? = null
    var cancelListener: View.OnClickListener? = null
    var actionInfo: ActionDialogItem? = null
    val context: Context = activity
    @JvmField
    var page: String = ""

    /**
     * Runs inside the base constructor, before any subclass property initializer. createView must
     * assign baseDialog through createDialog, and initViews can rely on views that createView
     * built. A subclass property with an initializer would be reset after this block.
     */
    init {
        createView()
        initViews()
    }

    final override fun setPage(page: String) {
        this.page = page
    }

    final override fun show() {
        baseDialog.show()
    }

    final override fun dismiss() {
        baseDialog.dismiss()
    }

    abstract fun createView()
    abstract fun initViews()

    fun createDialog(container: ViewGroup) {
        Objects.toString(context)
        baseDialog = BaseDialog(context, container)
        val window: Window? = baseDialog.window
        val windowParams: WindowManager.LayoutParams? = window?.attributes
        windowParams?.x = 0
        windowParams?.y = 0
        windowParams?.gravity = Gravity.CENTER
        window?.attributes = windowParams
        // BaseDialog.onCreate applies its own cancelable value when the dialog is first shown.
        baseDialog.setCanceledOnTouchOutside(false)
    }

    fun dispatchCancelClick(view: View) {
        // The analytics event fires only when both a cancel listener and a bound item exist; the
        // listener itself is called whenever it is set, even with no item.
        if (cancelListener != null && actionInfo != null) {
            AnalyticsTracker.mFbLogger.logEvent("event_dialog_click",
                bundleOf(
                    Pair("position", page),
                    Pair("event_id", actionInfo!!.id.toString())
                ))
        }
        cancelListener?.onClick(view)
    }

    /** The shared click listeners' names: a tap that opens the popup's action, and its data. */
    fun handleClick(view: View) = dispatchCancelClick(view)

    val actionData get() = actionInfo

}
