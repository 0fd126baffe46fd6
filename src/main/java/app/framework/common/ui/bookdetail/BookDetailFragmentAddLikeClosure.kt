/*
 * Sends the comment and its list position to the view model's like stream, whose subscriber does
 * the liking.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment

internal class BookDetailFragmentAddLikeClosure(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.likeSubject.onNext(Pair(position, comment))
    }
}
