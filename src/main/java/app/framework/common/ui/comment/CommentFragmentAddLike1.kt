/*
 * Wraps a like as a no-argument function that pushes the row index and comment into
 * voteClickSubject, for addLike to run.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import kotlin.Pair

class CommentFragmentAddLike(
    private val fragment: CommentFragment,
    private val index: Int, private val comment1: Comment
) : Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel.voteClickSubject.onNext(Pair(index, comment1))
    }
}
