/*
 * Handles the delete dialog's confirmation. When the adapter has a selection, it runs
 * DeleteBooksAction on the io scheduler and then RefreshAction, and keeps the subscription in the
 * view model's disposables.
 */
package app.framework.common.ui.history

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class HistoryDeleteCallback(
    private val fragment: HistoryFragment,
) : HistoryDeleteDialog.HistoryCheckCallback {

    override fun onConfirm(isRemote: Boolean) {
        if (fragment.adapter.selectedIds.isNotEmpty()) {
            val viewModel = fragment.viewModel.value
            // This is the adapter's own set, passed by reference to the background action.
            val bookIds = fragment.adapter.selectedIds

            // delete in the background, then signal a refresh
            val completable = Completable.fromAction(
                DeleteBooksAction(bookIds, viewModel, isRemote)
            ).subscribeOn(Schedulers.io())
            // doOnComplete runs only on success, so a failed delete is just printed and emits no
            // deleteResult.
            val disposable = completable.doOnComplete(RefreshAction(viewModel)).subscribe({}, { it.printStackTrace() })
            viewModel.disposables.add(disposable)
        }
    }

}
