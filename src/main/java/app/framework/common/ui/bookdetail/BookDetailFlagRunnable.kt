/*
 * An RxJava Action that, when run, pushes true into the view model's flagSubject.
 */
package app.framework.common.ui.bookdetail

import io.reactivex.functions.Action

class BookDetailFlagRunnable(
    private val viewModel: BookDetailViewModel
) : Action {

    override fun run() {
        viewModel.flagSubject.onNext(true)
    }
}
