/*
 * Marks the clicked comment pinned in place and redraws only its row, using the pair's first value
 * as the adapter position.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment

internal class CommentFragmentEnsureSubscribeClickVoteProofreadClosure(private val fragment: CommentFragment) : (Pair<Int, Comment>) -> Unit {
    override fun invoke(position: Pair<Int, Comment>) {
        position.second.pinned = true
        fragment.mAdapter.notifyItemChanged(position.first)
    }
}
