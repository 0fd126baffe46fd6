package app.framework.common.ui.bookdetail

import io.reactivex.functions.Action as RxAction

class BookDetailStateRunnable(
    private val viewModel: BookDetailViewModel
) : RxAction {

    /**
     * Pushes true into stateSubject each time the action runs.
     */
    override fun run() {
        viewModel.stateSubject.onNext(true)
    }
}
