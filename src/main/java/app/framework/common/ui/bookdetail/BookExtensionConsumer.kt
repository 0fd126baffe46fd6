/*
 * Pushes each received NewBook into the view model's newBookSubject, where observers of the detail
 * screen pick it up.
 */
package app.framework.common.ui.bookdetail

import app.model.NewBook

class BookExtensionConsumer(private val viewModel: BookDetailViewModel) : (NewBook) -> Unit {
    override fun invoke(bookExtension: NewBook) {
        viewModel.newBookSubject.onNext(bookExtension)
    }
}
