/*
 * Replaces the fragment's comment list with the received page and passes it to the controller
 * along with the page's total.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment
import app.model.Pagination

internal class BookDetailFragmentEnsureSubscribeCommentClosure(private val fragment: BookDetailFragment) : (Pagination<Comment>) -> Unit {
    override fun invoke(page: Pagination<Comment>) {
        // Because the list is cleared first, each page replaces the previous one rather than
        // appending to it.
        fragment.comments.clear()
        fragment.comments.addAll(page.data)
        fragment.controller.setComments(fragment.comments, page.total)
    }
}
