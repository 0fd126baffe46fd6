/*
 * Shows a filter choice between all items and items updated today, preselecting the option given
 * in the "filter_type" argument. The dialog is sized in onResume, and the selection is set before
 * the checked-change listener is attached. LibraryFilterDialogCheckedListener receives this dialog
 * instance.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import com.cozyread.app.R
import app.ui.binding.LibraryFilterDialogBinding

class LibraryFilterDialog : BaseBindingDialogFragment<ViewBinding>() {

    // The dialog always uses a fixed tag, whatever tag is passed.
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, "LibraryFilterDialog")
    }
    override fun onCancel() = Unit

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LibraryFilterDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_library_filter, container, false
            )
        )
    }

    override fun onResume() {
        super.onResume()
        val dm = requireContext().resources.displayMetrics
        // Sets the width to 64% of screen width, e.g. 1080 px gives (1080 * 0.64).toInt() = 691.
        dialog?.window?.setLayout(
            (dm.widthPixels * 0.64).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Read once, on first use; a missing argument bundle or key gives DEFAULT_VALUE (0).
     */
    private val filterType: Int by lazy {
        arguments?.getInt("filter_type", DEFAULT_VALUE) ?: DEFAULT_VALUE
    }

    var onFilterType: (Int) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A value of 1 selects "updated today" and any other value selects "all". The selection is
        // made before the listener is set, so this initial check does not reach the listener.
        if (filterType == 1) {
            (vb!! as LibraryFilterDialogBinding).dialogLibraryFilter.check(R.id.dialog_library_more_updated_today)
        } else {
            (vb!! as LibraryFilterDialogBinding).dialogLibraryFilter.check(R.id.dialog_library_more_all)
        }
        (vb!! as LibraryFilterDialogBinding).dialogLibraryFilter.setOnCheckedChangeListener(
                LibraryFilterDialogCheckedListener(this)
            )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
