/*
 * Applies the filter dialog's choices by storing the tag, status and sort selections on the filter
 * model, re-running the search for the current keyword and resetting paging. The filter bar is
 * then rebuilt with one removable chip for each non-null selection. Clearing a chip removes it,
 * resets the matching layout group (1 tag, 2 status, 3 sort), nulls that filter, resets paging and
 * searches again, so the remaining filters still apply.
 */
package app.framework.common.ui.search.result

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.FilterSearchItemBinding2 as FilterSearchItemBinding

internal class SearchResultFragmentMFilterLayoutClosure2x1x1(
  private val fragment: SearchResultFragment,
  private val layout: SearchFilterLayout
) :
  Function4<
    Boolean,
    Pair<Int, String>?,
    Pair<Int, String>?,
    Pair<Int, String>?,
    Unit> {
  override fun invoke(
    dialogShowing: Boolean,
    tagPair: Pair<Int, String>?,
    statusPair: Pair<Int, String>?,
    sortPair: Pair<Int, String>?
  ) {
    // Calls made while the dialog is not showing are ignored and leave filters and chips
    // unchanged.
    if (!dialogShowing) {
      return
    }
    fragment.filterModel().tagFilter = tagPair
    fragment.filterModel().statusFilter = statusPair
    fragment.filterModel().sortFilter = sortPair
    fragment.controller.showLoadMore()
    fragment.filterModel().requestSearch(keyword = fragment.keyword)
    fragment.resetPaging()
    // Clearing first stops chips from earlier selections piling up; choosing a tag and a sort
    // yields exactly two chips.
    fragment.mBinding.filterGroup.removeAllViews()
    fragment.filterModel().tagFilter?.let {
      val binding = FilterSearchItemBinding.inflate(
        fragment.layoutInflater,
        fragment.mBinding.filterGroup,
        false
      )
      // The chip shows only the pair's label; its Int part is not displayed.
      binding.itemWord.text = it.second
      binding.itemClear.setOnClickListener { view ->
        fragment.mBinding.filterGroup.removeView(binding.root)
        layout.resetGroup(1, true)
        fragment.filterModel().tagFilter = null
        fragment.resetPaging()
        fragment.filterModel().requestSearch(keyword = fragment.keyword)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      fragment.mBinding.filterGroup.addView(binding.root)
    }
    fragment.filterModel().statusFilter?.let {
      val binding = FilterSearchItemBinding.inflate(
        fragment.layoutInflater,
        fragment.mBinding.filterGroup,
        false
      )
      binding.itemWord.text = it.second
      binding.itemClear.setOnClickListener { view ->
        fragment.mBinding.filterGroup.removeView(binding.root)
        layout.resetGroup(2, true)
        fragment.filterModel().statusFilter = null
        fragment.resetPaging()
        fragment.filterModel().requestSearch(keyword = fragment.keyword)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      fragment.mBinding.filterGroup.addView(binding.root)
    }
    fragment.filterModel().sortFilter?.let {
      val binding = FilterSearchItemBinding.inflate(
        fragment.layoutInflater,
        fragment.mBinding.filterGroup,
        false
      )
      binding.itemWord.text = it.second
      binding.itemClear.setOnClickListener { view ->
        fragment.mBinding.filterGroup.removeView(binding.root)
        layout.resetGroup(3, true)
        fragment.filterModel().sortFilter = null
        fragment.resetPaging()
        fragment.filterModel().requestSearch(keyword = fragment.keyword)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      fragment.mBinding.filterGroup.addView(binding.root)
    }
  }
}
