/*
 * Filter panel for search results with three single-choice groups, tag, status and sort, built
 * from a SearchFilter. setData fills each FlowLayout with a leading all/default entry and clears
 * the applied choices. Item clicks record pending choices as (id, label) pairs, where null means
 * no filter. onResetClick drops the pending choices, reselects entries that match the applied ones
 * and hides the panel, while resetGroup returns one group to its all/default entry. The pending
 * and applied values are public vars, and submitListener takes a Boolean plus the three pairs.
 */
package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEach
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.dialog.SwitchClickListener
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.FilterBinding
import app.ui.binding.FilterSearchItemBinding
import app.search.entity.SearchFilter
import app.search.entity.SortItem
import app.search.entity.StatusItem
import app.search.entity.TagItem
import elritix.io.component.widget.FlowLayout

class SearchFilterLayout(context: Context) : FrameLayout(context, null, 0) {
  private val mFilterAll by lazy { context.getString(R.string.search_filter_all) }
  private val mFilterDefault by lazy { context.getString(R.string.search_filter_default) }
  private val mLayoutInflater by lazy { LayoutInflater.from(context) }

  /**
   * The layout is inflated without attaching, then added as a child through also. The lazy
   * inflater is declared above this so its delegate exists when this initializer runs.
   */
  private val binding: FilterBinding? =
    FilterBinding.bind(mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)
      .also { addView(it) })

  /**
   * The !! holds because binding gets its value from bind at construction.
   */
  private val mBinding: FilterBinding
    get() = binding!!

  /**
   * Choices made by clicks but not yet applied. Each pair holds the item id (0 for tags) and its
   * label, and null stands for the all/default entry.
   */
  var pendingTag: Pair<Int, String>? = null
  var pendingStatus: Pair<Int, String>? = null
  var pendingSort: Pair<Int, String>? = null

  /**
   * Choices in effect: onResetClick restores selection from their labels, and setData or
   * resetGroup with applay clears them.
   */
  var appliedTag: Pair<Int, String>? = null
  var appliedStatus: Pair<Int, String>? = null
  var appliedSort: Pair<Int, String>? = null

  var submitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? =
    null

  init {
    mBinding.filterTag.setItemClickListener { _, view, _ -> onTagClick(view) }
    mBinding.filterStatus.setItemClickListener { _, view, _ -> onStatusClick(view) }
    mBinding.filterSort.setItemClickListener { _, view, _ -> onSortClick(view) }
    mBinding.filterSubmit.setOnClickListener(SwitchClickListener(this, 20))
    mBinding.root.setOnClickListener(ActivityCenterClickListener(this, 24))
    mBinding.filterGroup.setOnClickListener { } // clicks inside the panel don't reach the root
  }

  /**
   * Forwards to onSortClick; a null view throws at the !!.
   */
  fun onItemViewClick(view: View?) = onSortClick(view!!)

  /**
   * Clicking the selected sort entry again falls back to the default entry; otherwise only the
   * clicked entry stays selected.
   */
  fun onSortClick(view: View) {
    pendingSort = if (view.isSelected) {
      resetGroup(3, false)
      null
    } else {
      mBinding.filterSort.clearSelection()
      view.isSelected = true
      val sortTextView = view as TextView
      // The tag holds the sort id stored by setData, and the inserted default entry has id 0, so
      // it yields null.
      if (sortTextView.tag as Int != 0)
        Pair(sortTextView.tag as Int, sortTextView.text.toString())
      else null
    }
  }

  // Drops the pending choices, restores the selection of the applied filters and hides the panel.
  fun onResetClick(view: View) {
    pendingTag = null
    pendingStatus = null
    pendingSort = null

    mBinding.filterTag.forEach {
      val textView = (it as TextView)
      // With nothing applied, the first child, the all/default entry, is selected. Otherwise each
      // entry whose text equals the applied label is selected, e.g. applied (3, "Completed")
      // selects the "Completed" entry.
      textView.isSelected = if (appliedTag == null)
        it === mBinding.filterTag.getChildAt(0)
      else textView.text == appliedTag?.second
    }

    mBinding.filterStatus.forEach {
      val textView = (it as TextView)
      textView.isSelected = if (appliedStatus == null)
        it === mBinding.filterStatus.getChildAt(0)
      else textView.text == appliedStatus?.second
    }

    mBinding.filterSort.forEach {
      val textView = (it as TextView)
      textView.isSelected = if (appliedSort == null)
        it === mBinding.filterSort.getChildAt(0)
      else textView.text == appliedSort?.second
    }
    // Hides the whole panel once the selection is restored.
    visibility = View.GONE
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  /**
   * Follows the same toggle rule as onSortClick. The tag is the status id, and id 0 from the
   * inserted all entry gives null.
   */
  fun onStatusClick(view: View) {
    pendingStatus = if (view.isSelected) {
      resetGroup(2, false)
      null
    } else {
      mBinding.filterStatus.clearSelection()

      view.isSelected = true
      val statusTextView = view as TextView
      if (statusTextView.tag as Int != 0)
        Pair(statusTextView.tag as Int, statusTextView.text.toString())
      else null
    }
  }

  /**
   * Tag views carry their name, not an id, so the pair is built from the text with id 0, and the
   * all label gives null.
   */
  fun onTagClick(view: View) {
    pendingTag = if (view.isSelected) {
      resetGroup(1, false)
      null
    } else {
      mBinding.filterTag.clearSelection()
      view.isSelected = true
      val tagTextString = (view as TextView).text.toString()
      if (tagTextString != mFilterAll) Pair(0, tagTextString)
      else null
    }
  }

  /**
   * Every child must be a TextView, as setData adds; any other child would fail the cast.
   */
  private fun FlowLayout.clearSelection() = children.forEach { (it as TextView).isSelected = false }

  // Selects the "all"/"default" entry of the group; with applay the applied value is cleared too.
  fun resetGroup(index: Int, applay: Boolean) {
    // 1, 2 and 3 pick tag, status and sort; any other index changes nothing.
    val viewGroup = when (index) {
      1 -> {
        if (applay) appliedTag = null
        mBinding.filterTag
      }
      2 -> {
        if (applay) appliedStatus = null
        mBinding.filterStatus
      }
      3 -> {
        if (applay) appliedSort = null
        mBinding.filterSort
      }
      else -> null
    }
    viewGroup?.children?.forEach {
      val textView = (it as TextView)
      // Selection goes by text, so any entry labelled with the all or default string is selected
      // too.
      textView.isSelected = (textView.text == mFilterAll || textView.text == mFilterDefault)
    }
  }

  fun setData(filterData: SearchFilter) {
    appliedTag = null
    appliedStatus = null
    appliedSort = null
    mBinding.filterTag.removeAllViews()
    // The lists are copied so the inserted leading entry leaves filterData unchanged, and each
    // group starts with that entry selected.
    val tagAllItem = filterData.tags.toMutableList()
    tagAllItem.add(0, TagItem(mFilterAll, 0))
    for ((index, tagItem) in tagAllItem.withIndex()) {
      val tagView = FilterSearchItemBinding.inflate(mLayoutInflater)
      val tagTextView = tagView.root
      tagTextView.text = tagItem.tagName
      // Tags store their name as the view tag, while status and sort store an Int id that the
      // click handlers cast back.
      tagTextView.tag = tagItem.tagName
      if (index == 0)
        tagTextView.isSelected = true
      mBinding.filterTag.addView(tagTextView)
    }

    mBinding.filterStatus.removeAllViews()
    val statusAllItem = filterData.status.toMutableList()
    statusAllItem.add(0, StatusItem(0, mFilterAll))
    for ((index, statusItem) in statusAllItem.withIndex()) {
      val statusView = FilterSearchItemBinding.inflate(mLayoutInflater)
      val statusTextView = statusView.root
      statusTextView.text = statusItem.statusName
      statusTextView.tag = statusItem.statusId
      if (index == 0)
        statusTextView.isSelected = true
      mBinding.filterStatus.addView(statusTextView)
    }

    mBinding.filterSort.removeAllViews()
    val sortItem = filterData.sort.toMutableList()
    // The default sort entry gets id 0, so onSortClick maps it to null.
    sortItem.add(0, SortItem(0, mFilterDefault, mFilterDefault))
    for ((index, sortitem) in sortItem.withIndex()) {
      val sortView = FilterSearchItemBinding.inflate(mLayoutInflater)
      val sortTextView = sortView.root
      sortTextView.text = sortitem.name
      sortTextView.tag = sortitem.id
      if (index == 0)
        sortTextView.isSelected = true
      mBinding.filterSort.addView(sortTextView)
    }
  }

  fun setOnSubmitListener(listener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
    submitListener = listener
  }

  companion object {
    /**
     * Equals the 0 id given to the inserted all/default status and sort entries.
     */
    const val NO_FILTER = 0

    /**
     * Static forwarders to the instance methods of the given layout.
     */
    fun onResetClick(layout: SearchFilterLayout, view: View) = layout.onResetClick(view)

    fun onStatusClick(layout: SearchFilterLayout, view: View) = layout.onStatusClick(view)
  }
}
