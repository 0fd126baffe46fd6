/*
 * A dialog that asks before history entries are deleted. The caller passes the hint text through
 * show and a HistoryCheckCallback through callback. The dialog inflates the library delete layout,
 * wires its checkbox group and buttons to shared click listeners, and widens itself on each
 * resume.
 */
package app.framework.common.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.dialog.SwitchClickListener
import com.cozyread.app.R
import app.ui.binding.LibraryDeleteDialogBinding

class HistoryDeleteDialog : BaseBindingDialogFragment<ViewBinding>() {

    interface HistoryCheckCallback {
        fun onConfirm(isRemote: Boolean)
    }

    /**
     * The message is stored before the base show so that onViewCreated can put it into deleteHint.
     */
    override fun show(manager: FragmentManager, message: String?) {
        this.message = message
        super.show(manager, "history_delete_dialog")
    }

    /**
     * This is the backing field for callback, so either name gives the same handler.
     */
    var listener: HistoryCheckCallback? = null
    var message: String? = ""

    // The history screen hands its delete callback over under this name.
    var callback: HistoryCheckCallback?
        get() = listener
        set(value) {
            listener = value
        }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LibraryDeleteDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_library_delete, container, false
            )
        )
    }

    override fun initViews() {
    }

    override fun onResume() {
        super.onResume()
        // The dialog takes 83% of the screen width, truncated; for example, 1080 px becomes 896
        // px.
        val width = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout((width * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because getViewBinding always binds dialog_library_delete into a
        // LibraryDeleteDialogBinding.
        val binding = binding as LibraryDeleteDialogBinding
        binding.checkBoxGroup.setOnClickListener(ClickDispatchListener(this, 6))
        binding.cancelButton.setOnClickListener(SwitchClickListener(this, 3))
        binding.deleteButton.setOnClickListener(ActivityCenterClickListener(this, 7))

        binding.deleteHint.text = message
    }

    companion object {
        /**
         * Nothing shown in this class reads this value.
         */
        const val DEFAULT_VALUE = 0
    }
}
