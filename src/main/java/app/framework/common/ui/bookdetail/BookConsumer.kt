/*
 * Forwards each received Book into the view model's bookSubject, so its subscribers get it.
 */
package app.framework.common.ui.bookdetail

import app.model.Book

class BookConsumer(private val viewModel: BookDetailViewModel) : (Book) -> Unit {
    override fun invoke(book: Book) {
        viewModel.bookSubject.onNext(book)
    }
}
