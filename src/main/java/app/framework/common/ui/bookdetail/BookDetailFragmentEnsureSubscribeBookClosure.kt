/*
 * Applies a newly loaded book to the fragment. It tracks a detail-view event on the first load and
 * stores the book. When there is neither a recommendation nor a ranking context, it seeds the
 * top-book pager with this book alone. It then shows the content and hands the book to the
 * controller.
 */
package app.framework.common.ui.bookdetail

import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import group.deny.app.analytics.SensorsAnalytics

internal class BookDetailFragmentEnsureSubscribeBookClosure(private val fragment: BookDetailFragment) : (Book) -> Unit {
    override fun invoke(book: Book) {
        // fragment.book is null only before the first emission, so refreshes do not track the view
        // again.
        if (fragment.book == null) {
            SensorsAnalytics.trackViewBookDetails(
                fragment.sourcePage,
                fragment.bookId,
                book.status.toString(),
                false
            )
        }
        fragment.book = book
        if (fragment.recommendId == 0) {
            if (fragment.rankType.isBlank()) {
                // A missing cover URL becomes an empty string, so the pager entry is still
                // created.
                fragment.controller.setTopBooks(BookDetailViewPagerInfo(fragment.bookId, topBooks = mutableListOf(BookDetailTopBook(vert = book.cover?.url ?: "", id = book.id))))
            }
        }
        fragment.stateHelper?.showContent()

        fragment.controller.setBook(book)
    }
}
