/*
 * An RxJava Action that re-requests the current book with the true flag and subscribes with empty
 * handlers, so both results and errors are dropped.
 */
package app.framework.common.ui.bookdetail

import io.reactivex.functions.Action

class BookDetailRefreshRunnable(
    private val viewModel: BookDetailViewModel
) : Action {

    override fun run() {
        viewModel.bookRepository.getBookSubscribe(viewModel.bookId, true).subscribe({}, {})
    }
}
