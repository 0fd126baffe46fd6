/*
 * Lets the user pick a library sort order from three radio options, starting from the type passed
 * under "SORT_type". The window width is set in onResume, the saved type is checked before the
 * change listener is attached, and show always uses one fixed tag.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import app.ui.binding.DialogLibrarySortBinding
import com.cozyread.app.R

class LibrarySortDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Falls back to 10 when the key or the whole arguments bundle is missing.
     */
    private val sortType: Int by lazy {
        arguments?.getInt(
            "SORT_type",
            DEFAULT_SORT_TYPE
        ) ?: DEFAULT_SORT_TYPE
    }

    /**
     * A no-op by default; callers assign it to receive the chosen type.
     */
    var onSortTypeChanged: (type: Int) -> Unit = {}

    override fun onViewReady() {
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DialogLibrarySortBinding.bind(inflater.inflate(R.layout.dialog_library_sort, container, false))

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Example: a 1080 px wide screen gives 691 px, since 1080 × 0.64 = 691.2 is truncated.
        val maxWidth = (displayMetrics.widthPixels * 0.64).toInt()
        dialog?.window?.setLayout(maxWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding!! as DialogLibrarySortBinding).apply {
            // Types 11 and 12 select their own options; 10 and any unknown value check the default
            // option.
            when (sortType) {
                11 -> {
                    sortGroup.check(R.id.dialog_library_more_recent_reading)
                }
                12 -> {
                    sortGroup.check(R.id.dialog_library_more_time_updated)
                }
                else -> {
                    sortGroup.check(R.id.dialog_library_more_default)
                }
            }
        }
        (viewBinding!! as DialogLibrarySortBinding).apply {
            // Attached after the initial check, so that check does not report a change.
            sortGroup.setOnCheckedChangeListener(LibrarySortDialogCheckedListener(this@LibrarySortDialog))
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Ignores the caller's tag, so every show uses "LibrarySortDialog".
        super.show(manager, "LibrarySortDialog")
    }

    companion object {
        const val DEFAULT_SORT_TYPE = 10
    }
}
