/*
 * Emits true on the view model's deleteResult after a delete completes.
 */
package app.framework.common.ui.history

import io.reactivex.functions.Action

class RefreshAction(private val viewModel: HistoryViewModel) : Action {
    override fun run() {
        viewModel.deleteResult.onNext(true)
    }
}
