package app.framework.common.ui.bookdetail

import io.reactivex.functions.Action as RxAction

class BookDetailRefreshRunnable(
    private val viewModel: BookDetailViewModel
) : RxAction {

    /**
     * Asks the repository to refresh the book identified by bookId.
     */
    override fun run() {
        viewModel.bookRepository.getBookSubscribe(viewModel.bookId, true).subscribe({}, {})
    }
}
