/*
 * Builds a full-screen filter panel with a status row and a sort row of chips, both filled from a
 * SearchFilter. Chip taps record pending picks in statusFilter and sortFilter. Submit copies those
 * picks to the applied fields, passes them to submitListener and hides the panel. A tap on the
 * surrounding mask restores the chips from the applied values and hides the panel without
 * reporting anything. Each chip's tag holds its item id. The "All" or "Default" chip that is
 * prepended to each row has id 0 and maps to a null pick.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import app.ui.binding.FilterBinding2 as FilterBinding
import app.ui.binding.FilterSearchItemBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.search.entity.SearchFilter
import app.search.entity.SortItem
import app.search.entity.StatusItem
import elritix.io.component.widget.FlowLayout

class FilterLayout(
    context: Context
) : FrameLayout(context, null, 0) {

    private val mFilterAll: String by lazy { context.getString(R.string.search_filter_all) }
    private val mFilterDefault: String by lazy { context.getString(R.string.search_filter_default) }
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Set once in init; mBinding just unwraps it for internal use.
     */
    val binding: FilterBinding?
    private val mBinding: FilterBinding
        get() = binding!!

    /**
     * Pending picks as (id, label); null means the row's "All" or "Default" chip or no choice.
     */
    var statusFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null
    var selectedFilter: Pair<Int, String>? = null
    var pendingFilter: Pair<Int, String>? = null
    /**
     * The last submitted values, used by onResetClick and show to restore the panel.
     */
    var appliedStatusFilter: Pair<Int, String>? = null
    var appliedSortFilter: Pair<Int, String>? = null
    /**
     * Called with true and then the selected, status and sort picks.
     */
    var submitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? =
        null

    init {
        // Inflated without attaching and then added by hand, so the binding wraps exactly this
        // child.
        val view = mLayoutInflater.inflate(R.layout.filter_layout, this, false)
        addView(view)
        binding = FilterBinding.bind(view)

        mBinding.filterStatus.setItemClickListener { _, it, _ ->
            onStatusClick(this, it)
        }

        mBinding.filterSort.setItemClickListener { _, it, _ ->
            onSortClick(this, it)
        }

        mBinding.filterSubmit.setOnClickListener {
            appliedStatusFilter = statusFilter
            appliedSortFilter = sortFilter
            submitListener?.invoke(true, selectedFilter, statusFilter, sortFilter)
            visibility = View.GONE
        }

        // The root is the mask around the panel; tapping it discards unsubmitted picks.
        mBinding.root.setOnClickListener {
            onResetClick(this, it)
        }

        // Catch click event on filter panel to avoid notifying the root (mask) view
        mBinding.filterGroup.setOnClickListener {}
    }

    /**
     * filterType 2 targets the status row and 3 the sort row; any other value changes nothing.
     * When select is true the row's applied value is also forgotten, so a later reset falls back
     * to "All" or "Default".
     */
    fun updateSelection(filterType: Int, select: Boolean) {
        val targetFlow = when (filterType) {
            2 -> {
                if (select) {
                    appliedStatusFilter = null
                }
                mBinding.filterStatus
            }
            3 -> {
                if (select) {
                    appliedSortFilter = null
                }
                mBinding.filterSort
            }
            else -> null
        }
        targetFlow?.children?.forEach {
            // Only the "All" and "Default" entries stay selected.
            val textView = it as TextView
            textView.isSelected = textView.text == mFilterAll || textView.text == mFilterDefault
        }
    }

    /**
     * Rebuilds both rows from scratch and forgets the applied values, with the first chip of each
     * row selected.
     */
    fun setData(filterData: SearchFilter) {
        pendingFilter = null
        appliedStatusFilter = null
        appliedSortFilter = null

        mBinding.filterStatus.removeAllViews()
        val statusList = filterData.status.toMutableList()
        // Prepending id 0 puts "All" at index 0 with a tag equal to DEFAULT_ID.
        statusList.add(0, StatusItem(0, mFilterAll))
        statusList.forEachIndexed { index, item ->
            val child = FilterSearchItemBinding.inflate(mLayoutInflater).root
            (child as TextView).text = item.statusName
            // The click handlers read this tag back with `as Int`.
            child.tag = item.statusId
            if (index == 0) {
                child.isSelected = true
            }
            mBinding.filterStatus.addView(child)
        }

        mBinding.filterSort.removeAllViews()
        val sortList = filterData.sort.toMutableList()
        sortList.add(0, SortItem(0, mFilterDefault, mFilterDefault))
        sortList.forEachIndexed { index, item ->
            val child = FilterSearchItemBinding.inflate(mLayoutInflater).root
            (child as TextView).text = item.name
            child.tag = item.id
            if (index == 0) {
                child.isSelected = true
            }
            mBinding.filterSort.addView(child)
        }
    }

    companion object {
        const val DEFAULT_ID = 0

        @JvmStatic
        fun clearSelection(layout: FlowLayout) {
            // Every child must be a TextView, or the cast throws.
            layout.children.forEach {
                (it as TextView).isSelected = false
            }
        }

        @JvmStatic
        fun onStatusClick(view: FilterLayout, v: View) {
            // Tapping the chip that is already selected returns the row to "All". For example,
            // tapping a selected "Finished" chip again selects "All" and sets statusFilter to
            // null.
            val selectFilter = if (v.isSelected) {
                view.updateSelection(2, false)
                null
            } else {
                clearSelection(view.mBinding.filterStatus)
                v.isSelected = true
                (v as TextView).run {
                    val id = tag as Int
                    // Choosing the "All" chip also yields null, the same as no filter.
                    if (id != DEFAULT_ID) {
                        id to v.text.toString()
                    } else {
                        null
                    }
                }
            }
            view.statusFilter = selectFilter
        }

        @JvmStatic
        fun onSortClick(view: FilterLayout, v: View) {
            // Mirrors onStatusClick for the sort row, where the fallback chip is "Default".
            val selectFilter = if (v.isSelected) {
                view.updateSelection(3, false)
                null
            } else {
                clearSelection(view.mBinding.filterSort)
                v.isSelected = true
                (v as TextView).run {
                    val id = tag as Int
                    if (id != DEFAULT_ID) {
                        id to v.text.toString()
                    } else {
                        null
                    }
                }
            }
            view.sortFilter = selectFilter
        }

        @JvmStatic
        fun onResetClick(view: FilterLayout, v: View) {
            // Drops all pending picks, then reselects chips from the applied values.
            view.selectedFilter = null
            view.statusFilter = null
            view.sortFilter = null
            view.mBinding.filterStatus.forEachIndexed { index, it ->
                val textView = it as TextView
                // Chips are matched by text. With an applied (5, "Finished"), only the chip
                // reading "Finished" stays selected; with nothing applied, index 0 does.
                textView.isSelected = if (view.appliedStatusFilter == null) {
                    index == 0
                } else {
                    textView.text == view.appliedStatusFilter?.second
                }
            }
            view.mBinding.filterSort.forEachIndexed { index, it ->
                val textView = it as TextView
                textView.isSelected = if (view.appliedSortFilter == null) {
                    index == 0
                } else {
                    textView.text == view.appliedSortFilter?.second
                }
            }
            view.visibility = View.GONE
            // Reports the click to the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Opens the panel over the activity's content, adding it there on the first open; a reopen
     * drops the picks that were not submitted.
     */
    fun show() {
        // The context must be an Activity, or this cast throws.
        if (parent == null) {
            (context as android.app.Activity).findViewById<FrameLayout>(android.R.id.content)!!
                .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            visibility = View.VISIBLE
            statusFilter = appliedStatusFilter
            sortFilter = appliedSortFilter
        }
    }

    /**
     * Replaces any listener set before.
     */
    fun setOnSubmitListener(action: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        submitListener = action
    }
}
