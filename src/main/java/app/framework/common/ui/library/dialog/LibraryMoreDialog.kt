/*
 * Shows a bottom-anchored menu of library actions, with labels for the current filter, sort and
 * mark count taken from arguments. Each tap is forwarded to a callback property that the host
 * assigns; the callbacks default to no-ops. The view binding is inflated lazily once per fragment
 * instance, and onCreateView returns its root. In onStart the window is made transparent, given
 * full width and wrapped height, and pinned to the bottom.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cozyread.app.R
import app.ui.binding.LibraryFilterBinding

class LibraryMoreDialog: DialogFragment() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the BottomDialog theme, and a touch outside the dialog cancels it.
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    private val binding by lazy {
        // Inflated with a null parent, so layout params on the XML root are not applied, and the
        // same root is returned each time onCreateView runs.
        LibraryFilterBinding.bind(layoutInflater.inflate(R.layout.lib_more_layout, null, false))
    }

    val filter: Int by lazy {
        arguments?.getInt("filter", DEFAULT_VALUE) ?: DEFAULT_VALUE
    }
    /**
     * Defaults to 10, which falls into the else branch below and shows the default sort label.
     */
    val sort: Int by lazy {
        arguments?.getInt("sort", DEFAULT_VALUE_SORT) ?: DEFAULT_VALUE_SORT
    }
    /**
     * Controls the remove-mark row: 0 hides it, 1 shows the singular text, and 2 or more show the
     * plural text.
     */
    val markCount: Int by lazy {
        arguments?.getInt("mark_count", DEFAULT_VALUE) ?: DEFAULT_VALUE
    }

    var onOpenDownLoad: () -> Unit = {}
    var onOpenUnlocked: () -> Unit = {}
    var onFilter: () -> Unit = {}
    var onSort: () -> Unit = {}
    var onRemoveMark: () -> Unit = {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.filtersType.text = if (filter == 1) getString(R.string.library_filter_updated_today) else getString(R.string.library_filter_all)
        // Only 11 and 12 have their own labels; any other value, including the default 10, shows
        // the default label.
        binding.sortType.text = when(sort) {
            11 -> {
                getString(R.string.library_sort_recent_reading)
            }
            12 -> {
                getString(R.string.library_sort_time_updated)
            }
            else -> {
                getString(R.string.library_sort_default)
            }
        }

        binding.removeMark.visibility = if(markCount > 0) View.VISIBLE else View.GONE
        binding.tvRemoveMark.text = getString(if(markCount == 1) R.string.library_remove_mark else R.string.library_remove_marks)

        binding.downloadList.setOnClickListener {
            onOpenDownLoad()
        }

        binding.myUnlocked.setOnClickListener {
            onOpenUnlocked()
        }

        binding.filters.setOnClickListener {
            onFilter()
        }

        binding.sort.setOnClickListener {
            onSort()
        }

        // Both downloadListDown and removeMark call onRemoveMark.
        binding.downloadListDown.setOnClickListener {
            onRemoveMark()
        }

        binding.removeMark.setOnClickListener {
            onRemoveMark()
        }
        
        
    }
    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE_SORT = 10
    }
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                // The background is cleared on both the window and its decor view, so only the
                // layout's own background is drawn.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setBackgroundColor(Color.TRANSPARENT)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
            }
        }
    }
}
