/*
 * Shows a centred confirmation dialog for unbinding an account. The caller sets message, the two
 * flags and listener before the view is created, because onViewCreated copies them into the views
 * once. Confirm calls the listener and then dismisses, while cancel only dismisses.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import com.cozyread.app.R
import app.ui.binding.ConfirmDialogBinding2

class UnbindConfirmDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * When true, the confirm button shows the generic confirm label instead of the unbind label.
     */
    var useSimpleConfirm: Boolean = false
    var hideCancelButton: Boolean = false

    var message = ""
    /**
     * With no listener, confirm only closes the dialog.
     */
    var listener: ConfirmListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ConfirmDialogBinding2.bind(inflater.inflate(R.layout.dialog_unbind_confirm, container, false))
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            val metrics = resources.displayMetrics
            // The width is 83% of the screen, truncated: on a 1080 px wide screen, 1080 × 0.83 =
            // 896.4, which becomes 896 px. The height wraps the content.
            window?.setLayout((metrics.widthPixels * 0.83f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewBinding!! as ConfirmDialogBinding2).cancelButton.setOnClickListener { dismiss() }
        (viewBinding!! as ConfirmDialogBinding2).confirmButton.setOnClickListener { listener?.onConfirm(); dismiss() }
        (viewBinding!! as ConfirmDialogBinding2).description.text = message
        (viewBinding!! as ConfirmDialogBinding2).confirmButton.text =
            getString(if (useSimpleConfirm) R.string.confirm else R.string.account_unbind_dialog_btn_confirm)
        (viewBinding!! as ConfirmDialogBinding2).cancelButton.visibility = if (hideCancelButton) View.GONE else View.VISIBLE
    }

    fun onReset() {
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
