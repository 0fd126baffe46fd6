/*
 * Shows a centred two-button confirmation dialog and passes the chosen button to a listener set by
 * the caller. The layout is bound in getViewBinding, sized in onStart and wired in
 * setupClickListeners.
 */
package app.framework.common.ui.payment.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.framework.common.BaseBindingDialogFragment
import com.cozyread.app.R
import app.ui.binding.LeaveDialogBinding

class RetainConfirmDialogFragment : BaseBindingDialogFragment<LeaveDialogBinding>() {

    interface ButtonClickListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    /**
     * It is read at click time, so it can be set at any point before a tap; while it is null, taps
     * only get tracked.
     */
    var listener: ButtonClickListener? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LeaveDialogBinding {
        return LeaveDialogBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_retain_confirm,
                container,
                false
            )
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Neither the back key nor an outside tap closes it, so the user must pick a button.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            val dm = resources.displayMetrics
            // For example, a screen 1080 px wide gives a dialog 810 px wide.
            it.window?.setLayout((dm.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun setupClickListeners() {
        mBinding.tvLeave.setOnClickListener(RetainDialogSecondaryClickListener(this))
        mBinding.tvStay.setOnClickListener(RetainDialogPrimaryClickListener(this))
    }
}
