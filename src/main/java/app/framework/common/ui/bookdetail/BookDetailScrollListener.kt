/*
 * Shows the book name in the toolbar once the first list item scrolls out of view, and clears it
 * while item 0 is visible.
 */
package app.framework.common.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BookDetailScrollListener(
    val fragment: BookDetailFragment,
    val layoutManager: GridLayoutManager,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on every scroll event; a null book also gives an empty title.
        fragment.mBinding.toolbar.title =
            if (layoutManager.findFirstVisibleItemPosition() == 0) "" else fragment.book?.name
                ?: ""
    }
}
