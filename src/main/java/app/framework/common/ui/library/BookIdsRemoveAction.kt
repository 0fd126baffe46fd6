/*
 * An RxJava Action that deletes the given book ids from the bookshelf repository and, only when
 * removeLocally is true, also unhides and removes each of those books from the book repository.
 */
package app.framework.common.ui.library

import io.reactivex.functions.Action

class BookIdsRemoveAction(
    private val viewModel: LibraryViewModel,
    private val bookIds: Set<Int>,
    private val removeLocally: Boolean
) : Action {

    override fun run() {
        viewModel.bookshelfRepository.deleteBooks(bookIds)

        for (book in bookIds) {
            if (removeLocally) {
                viewModel.bookRepository.run {
                    unhideBook(book)
                    removeBook(book)
                }
            }
        }
    }
}
