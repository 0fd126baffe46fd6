package app.framework.common.ui.history

import io.reactivex.internal.functions.Functions
import rd.SchedulerProvider

class HistoryDeleteCallback(
    private val fragment: HistoryFragment,
) : HistoryDeleteDialog.HistoryCheckCallback {

    override fun onConfirm(isRemote: Boolean) {
        // With nothing selected, confirming does nothing.
        if (fragment.adapter.selectedIds.isNotEmpty()) {
            val viewModel = fragment.viewModel.value
            val bookIds = fragment.adapter.selectedIds

            // delete in the background, then signal a refresh
            val completable = io.reactivex.internal.operators.completable.d_2(
                DeleteBooksAction(bookIds, viewModel, isRemote)
            ).g(SchedulerProvider.background)
            // RefreshAction runs only after the background delete completes.
            val disposable = io.reactivex.internal.operators.completable.g_2(
                completable, Functions.d, RefreshAction(viewModel)
            ).e()
            // Added to the ViewModel's disposables so it is disposed in onCleared.
            viewModel.disposables.b(disposable)
        }
    }

}
