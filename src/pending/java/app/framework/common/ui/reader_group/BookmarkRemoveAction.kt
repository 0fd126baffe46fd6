/*
 * Deletes the bookmark at a list position by running a view-model action with its id on the IO
 * scheduler. The subscription is kept in the view model's disposables.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ViewModelAction
import io.reactivex.internal.operators.completable.CompletableFromAction
import app.model.Bookmark
import schedulers.Schedulers

class BookmarkRemoveAction(
    private val fragment: WelvaNoFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.bookReaderViewModel
        val adapter = fragment.mBookmarkAdapter
        // The item at this position must be a Bookmark with a non-null id, or the cast or the !!
        // throws.
        val id = (adapter.data[position] as Bookmark).id!!
        val disposable = CompletableFromAction(ViewModelAction(viewModel, id, 1))
            .subscribeOn(Schedulers.IO)
            .subscribe()
        viewModel.disposables.add(disposable)
    }
}
