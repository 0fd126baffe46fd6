/*
 * Applies same-author books to the detail screen, but skips any result whose booksTotal is zero,
 * so appLink and the controller keep whatever they held before.
 */
package app.framework.common.ui.bookdetail

import app.model.SameAuthorBooks

internal class BookDetailFragmentEnsureSubscribeOtherbooksClosure(private val receiver: BookDetailFragment) :
    (SameAuthorBooks) -> Unit {

    override fun invoke(samAuthorBook: SameAuthorBooks) {
        (this.receiver as BookDetailFragment).apply {
            if (samAuthorBook.booksTotal != 0) {
                appLink = samAuthorBook.appLink
                controller.setSameAuthorBooks(samAuthorBook)
            }
        }
    }
}
