/*
 * Captures a comment's list position and id when the click handler is built, and on invoke asks
 * the view model to delete that comment.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment

internal class BookDetailFragmentOnEpoxyItemClickClosure10x1x1(
    private val bookFragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        with(bookFragment) {
            mViewModel.deleteComment(
                position,
                comment.commentId
            )
        }
    }
}
