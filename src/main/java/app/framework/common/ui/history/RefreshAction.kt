package app.framework.common.ui.history

import io.reactivex.functions.Action as RxAction

/**
 * Runs after deletion and emits true so refreshSignal subscribers can reload.
 */
class RefreshAction(private val viewModel: HistoryViewModel) : RxAction {
    override fun run() {
        viewModel.deleteResult.onNext(true)
    }
}
