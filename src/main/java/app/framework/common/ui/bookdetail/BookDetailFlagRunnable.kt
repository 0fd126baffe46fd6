package app.framework.common.ui.bookdetail

import io.reactivex.functions.Action as RxAction

class BookDetailFlagRunnable(
    private val viewModel: BookDetailViewModel
) : RxAction {

    /**
     * Pushes true into flagSubject each time the action runs.
     */
    override fun run() {
        viewModel.flagSubject.onNext(true)
    }
}
