/*
 * Reduces a page of books to its plain list. It gives an empty list when the page reports a zero
 * total or a negative next page, and a null next counts as not negative.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchBook
import app.model.Pagination as CommentPage

object SearchBookByNameMapper : (CommentPage<SearchBook>) -> List<SearchBook> {
    override fun invoke(it: CommentPage<SearchBook>): List<SearchBook> = if (it.total == 0) {
        emptyList()
    } else if (it.next?.let { it < 0 } == true) {
        emptyList()
    } else {
        it.data
    }
}
