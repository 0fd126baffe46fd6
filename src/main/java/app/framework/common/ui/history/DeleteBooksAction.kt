/*
 * Runs as an RxJava Action: for each given book id it hides the book, and when isRemote is set it
 * also unhides, hides again and removes it.
 */
package app.framework.common.ui.history

import io.reactivex.functions.Action

class DeleteBooksAction(
    private val bookIds: MutableSet<Int>,
    private val viewModel: HistoryViewModel,
    private val isRemote: Boolean
) : Action {
    override fun run() {
        for (bookId in bookIds) {
            viewModel.repository.hideBook(bookId)
            if (isRemote) {
                viewModel.repository.unhideBook(bookId)
                viewModel.repository.hideBook(bookId)
                viewModel.repository.removeBook(bookId)
            }
        }
    }
}
