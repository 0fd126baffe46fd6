/*
 * A bottom sheet whose two buttons both end in dismissal. Only the ok button sets the private
 * success flag, and it does so before calling dismiss(). onDismiss passes that flag to the single
 * listener that is held.
 */
package h2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ExitDialogBinding
import com.cozyread.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The main screen's exit sheet (exit_dialog): "ok" closes it with success, "cancel" or any other
 * dismissal without; the listener hears which.
 */
class BottomDialog : BottomSheetDialogFragment() {

    fun interface DismissListener {
        fun onDismiss(success: Boolean)
    }

    internal var dismissListener: DismissListener? = null
    private var success = false

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExitDialogBinding.bind(inflater.inflate(R.layout.exit_dialog, container, false))
        binding.exitOk.setOnClickListener {
            // The flag is set before dismiss() so that onDismiss reports true for this path. A
            // back press or an outside tap leaves it false.
            success = true
            dismiss()
        }
        binding.exitCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If no listener was set, the result is dropped.
        dismissListener?.onDismiss(success)
    }
}
