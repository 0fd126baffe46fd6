/*
 * Load-more hook for the discount list: when the base scroll listener asks for data, it marks
 * loading, shows the loading footer and requests the next page from the view model.
 */
package app.framework.common.ui.home.discount

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class PagingScrollListener(val fragment: DiscountFragment, layoutManager: RecyclerView.LayoutManager): LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.viewModelLazy.value.requestMoreDiscountList()
    }
}
