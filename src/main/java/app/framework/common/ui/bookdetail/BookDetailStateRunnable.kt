/*
 * An RxJava Action that, when run, emits true on the view model's stateSubject.
 */
package app.framework.common.ui.bookdetail

import io.reactivex.functions.Action

class BookDetailStateRunnable(
    private val viewModel: BookDetailViewModel
) : Action {

    override fun run() {
        viewModel.stateSubject.onNext(true)
    }
}
