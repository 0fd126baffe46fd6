/*
 * Applies a filter choice from a FilterLayout to the genre list. On a selected result it stores
 * both filter pairs on the view model, reloads from the first page, and rebuilds filterGroup with
 * one removable chip for each non-null filter. Tapping a chip's clear button drops just that
 * filter, updates the layout's selection and reloads.
 */
package app.framework.common.ui.genre.more

import android.view.View
import app.framework.common.ui.home.tag.FilterLayout
import app.ui.binding.FilterSearchItemBinding2 as FilterSearchItemBinding

internal class GenreMoreFragmentMFilterLayoutClosure2x1x1(
    private val fragment: GenreMoreFragment,
    private val layout: FilterLayout
) : (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit {
    override fun invoke(
        isSelected: Boolean,
        status: Pair<Int, String>?,
        firstFilter: Pair<Int, String>?,
        secondFilter: Pair<Int, String>?
    ) {
        // An unselected callback changes nothing: the filters, the list and the chips all stay as
        // they were.
        if (!isSelected) {
            return
        }

        // The filters are stored before requestGenreList because the request reads
        // selectedFirstFilter?.first and selectedSecondFilter?.first when it is called.
        fragment.viewModel.selectedFirstFilter = firstFilter
        fragment.viewModel.selectedSecondFilter = secondFilter
        fragment.controller.showLoadMore()
        fragment.viewModel.requestGenreList()
        // Old chips are removed so the group shows only the current filters; GenreItemDecoration
        // reads this group's visibility to decide the first item's top gap.
        fragment.mBinding.filterGroup.removeAllViews()

        fragment.viewModel.selectedFirstFilter?.run {
            val itemBinding = FilterSearchItemBinding.inflate(
                fragment.layoutInflater,
                fragment.mBinding.filterGroup,
                false
            )

            // The chip shows the pair's String, while its Int is the id that goes into the search.
            itemBinding.itemWord.text = this.second

            itemBinding.itemClear.setOnClickListener {
                fragment.mBinding.filterGroup.removeView(itemBinding.root)
                if (fragment.mBinding.filterGroup.childCount == 0) {
                    fragment.mBinding.filterGroup.visibility = View.GONE
                }
                // Slot 2 of the layout is reset for the first filter here, and slot 3 for the
                // second filter below.
                layout.updateSelection(2, true)

                // Only this filter becomes null; the other keeps its value and is used by the
                // reload.
                fragment.viewModel.selectedFirstFilter = null
                fragment.viewModel.requestGenreList()
            }
            fragment.mBinding.filterGroup.addView(itemBinding.root)
            fragment.mBinding.filterGroup.visibility = View.VISIBLE
        }

        fragment.viewModel.selectedSecondFilter?.run {
            val itemBinding = FilterSearchItemBinding.inflate(
                fragment.layoutInflater,
                fragment.mBinding.filterGroup,
                false
            )

            itemBinding.itemWord.text = this.second

            itemBinding.itemClear.setOnClickListener {
                fragment.mBinding.filterGroup.removeView(itemBinding.root)
                if (fragment.mBinding.filterGroup.childCount == 0) {
                    fragment.mBinding.filterGroup.visibility = View.GONE
                }
                layout.updateSelection(3, true)

                fragment.viewModel.selectedSecondFilter = null
                fragment.viewModel.requestGenreList()
            }
            fragment.mBinding.filterGroup.addView(itemBinding.root)
            fragment.mBinding.filterGroup.visibility = View.VISIBLE
        }
    }
}
