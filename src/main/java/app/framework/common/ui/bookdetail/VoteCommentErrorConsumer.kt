/*
 * When a vote fails, pinned is cleared and the vote counts are left as they were. Success is
 * emitted with the unchanged pair, followed by an Error with the parsed code and description and
 * no data.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment
import resource.Resource
import resource.ResourceStatus
import errors.ErrorParser

class VoteCommentErrorConsumer(private val comment: Comment, private val viewModel: BookDetailViewModel, private val pair: Pair<Int, Comment>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        comment.pinned = false
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null))
    }
}
