package app.framework.common.ui.reader

import android.view.View
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * A long press on a bookmark in the drawer removes it; the list follows the bookmark store.
 * kind is kept as the caller gives it.
 */
class BookmarkLongClickListener(private val fragment: ReaderFragment, private val kind: Int) :
    BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val bookmark = adapter.getItem(position) as? Bookmark ?: return false
        val viewModel = fragment.mViewModel
        viewModel.disposables.add(
            Completable.fromAction(PositionSaveTask(setOf(bookmark.chapterPosition), viewModel, bookmark.chapterId))
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
        return true
    }
}
