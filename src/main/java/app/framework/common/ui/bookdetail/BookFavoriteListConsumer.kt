/*
 * Turns a shelf lookup into a favorite flag: a non-empty list emits true on favoriteSubject, and
 * an empty list emits false.
 */
package app.framework.common.ui.bookdetail

import app.model.ExtendBookShelf

class BookFavoriteListConsumer(private val viewModel: BookDetailViewModel) : (List<ExtendBookShelf>) -> Unit {
    override fun invoke(extendBookShelfList: List<ExtendBookShelf>) = viewModel.favoriteSubject.onNext(extendBookShelfList.isNotEmpty())
}
