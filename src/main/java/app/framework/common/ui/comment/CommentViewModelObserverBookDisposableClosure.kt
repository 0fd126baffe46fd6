/*
 * Forwards each emitted Book, unchanged, to the view model's bookSubject.
 */
package app.framework.common.ui.comment

import app.model.Book

internal class CommentViewModelObserverBookDisposableClosure(
    private val viewModel: CommentViewModel
) : (Book) -> Unit {
    override fun invoke(book: Book) {
        viewModel.bookSubject.onNext(book)
    }
}
