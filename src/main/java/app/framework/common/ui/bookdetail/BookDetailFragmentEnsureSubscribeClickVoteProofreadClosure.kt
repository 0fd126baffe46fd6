/*
 * Replaces the comment at the given position with a pinned copy of it, then sends the whole list
 * to the controller again.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment

internal class BookDetailFragmentEnsureSubscribeClickVoteProofreadClosure(private val fragment: BookDetailFragment) :
    (Pair<Int, Comment>) -> Unit {
    override fun invoke(pair: Pair<Int, Comment>) {
        fragment.comments[pair.first] = pair.second.copy().apply { pinned = true }
        // The total here is the local list size, not the page total used by the comment
        // subscriber.
        this.fragment.controller.setComments(fragment.comments, fragment.comments.size)
    }
}
