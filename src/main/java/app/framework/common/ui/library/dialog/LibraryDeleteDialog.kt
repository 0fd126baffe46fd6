/*
 * Shows a delete confirmation with a hint text and two radio choices, and reports the choice
 * through the onDelete callback. show() stores the message before the fragment is added, and
 * onViewCreated later copies it into deleteHint, so show() must run before the view is built. Both
 * the group click and the delete button map the checked radio button to a Boolean and then
 * dismiss.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import com.cozyread.app.R
import app.ui.binding.LibraryDeleteDialogBinding

class LibraryDeleteDialog : BaseBindingDialogFragment<ViewBinding>() {

    private var message: String? = ""

    // The passed tag is kept as the message text; the dialog always uses a fixed tag.
    override fun show(manager: FragmentManager, message: String?) {
        this.message = message
        super.show(manager, "welfare_dialog")
    }

    override fun onCancel() = Unit

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LibraryDeleteDialogBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    override fun onResume() {
        super.onResume()
        val dm = requireContext().resources.displayMetrics
        // Sets the width to 83% of screen width with height wrapping content, e.g. 1080 px gives
        // (1080 * 0.83).toInt() = 896.
        dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Gets true only when the reader option is checked; it stays a no-op until the host replaces
     * it.
     */
    var onDelete: (Boolean) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (vb!! as LibraryDeleteDialogBinding).checkBoxGroup.setOnClickListener {
            // Maps the reader option to 1, the other option to 2 and no selection to 0; since only
            // 1 gives true, both 2 and 0 send false.
            val type = when ((it as RadioGroup).checkedRadioButtonId) {
                R.id.check_delete_reader -> 1
                R.id.check_delete_none_reader -> 2
                else -> 0
            }
            onDelete(1 == type)
            dismiss()
        }
        (vb!! as LibraryDeleteDialogBinding).cancelButton.setOnClickListener {
            dismiss()
        }
        (vb!! as LibraryDeleteDialogBinding).deleteButton.setOnClickListener {
            // With no option checked, onDelete is not called, but the dialog still dismisses.
            when ((vb!! as LibraryDeleteDialogBinding).checkBoxGroup.checkedRadioButtonId) {
                R.id.check_delete_reader -> onDelete(true)
                R.id.check_delete_none_reader -> onDelete(false)
                else -> {}
            }
            dismiss()
        }
        (vb!! as LibraryDeleteDialogBinding).deleteHint.text = message
    }
}
