/*
 * Applies a new bookshelf list to the library adapter and switches the screen between its empty
 * and filled states. An empty result shows the empty view, removes the item decoration, hides the
 * edit menu, disables dragging and requests recommendations for the empty page. A non-empty result
 * restores the decoration and, on first display, shows the content and scrolls to the first item.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf
import com.cozyread.app.R

internal class LibraryFragmentEnsureSubscribeBookshelfClosure(
    private val owner: LibraryFragment
) : Function1<List<ExtendBookShelf>, Unit> {
    override fun invoke(list: List<ExtendBookShelf>) {
        val fragment = owner
        // Diffing needs both an old and a new list; when either side is empty, a full replace
        // gives the same result without computing a diff.
        if (fragment.mAdapter.data.isEmpty() || list.isEmpty()) {
            fragment.mAdapter.setNewData(list)
        } else {
            val diffResult = DiffUtil.calculateDiff(LibraryDiffCallback(fragment.mAdapter.data, list), true)
            fragment.mAdapter.setNewDiffData(diffResult, list)
        }
        if (fragment.mAdapter.data.isEmpty()) {
            fragment.mAdapter.setEmptyView(fragment.emptyView)
            fragment.mBinding.shelfList.removeItemDecoration(fragment.libraryItemDecoration)
            fragment.mBinding.toolbar.getMenu().findItem(R.id.bookshelf_manager_edit).setVisible(false)
            fragment.dragDisabled = true
            fragment.mBinding.shelfList.scrollToPosition(0)
            val model = fragment.mViewModel
            val onLoaded = RequestRecommendListBooks1(model)
            model.recommendRepository.getRecommend("tj_bookshelf", null, 6)
                .doOnSuccess { onLoaded(it) }
                .subscribe()
            fragment.mViewModel.requestRecommendDialogBooks()
            return
        }
        if (fragment.mBinding.shelfList.getItemDecorationCount() == 0) {
            fragment.mBinding.shelfList.addItemDecoration(fragment.libraryItemDecoration)
        }
        if (fragment.isLoaded) {
            return
        }
        fragment.mBinding.toolbar.getMenu().findItem(R.id.bookshelf_manager_edit).setVisible(true)
        fragment.dragDisabled = false
        fragment.mStateHelper.showContent()
        if (fragment.mViewModel.loader.loading) {
            return
        }
        if (fragment.scrollPending) {
            fragment.scrollToFirst()
            return
        }
        // scrollPending marks a first-item scroll as queued, so an emission that arrives before
        // the 200 ms delay calls scrollToFirst at once instead of queueing another.
        fragment.scrollPending = true
        fragment.mBinding.shelfList.postDelayed({ fragment.scrollToFirst() }, 200L)
    }
}
