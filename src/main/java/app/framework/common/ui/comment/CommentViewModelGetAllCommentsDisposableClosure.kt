/*
 * Classifies a page of comments. A total of 0 gives Empty. A negative next cursor with empty data
 * past page 0 gives NoMore, e.g. next "-1", page 2, no data. Anything else, including that same
 * case on page 0, gives Success with the page.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import app.model.CommentPage
import resource.Resource
import resource.ResourceStatus

internal class CommentViewModelGetAllCommentsDisposableClosure(
    private val viewModel: CommentViewModel
) : (CommentPage<Comment>) -> Resource<CommentPage<Comment>> {
    override fun invoke(it: CommentPage<Comment>): Resource<CommentPage<Comment>> = when {
        it.total == 0 -> Resource(ResourceStatus.Empty, null)
        it.next?.toInt()?.let { t ->
            t < 0 && viewModel.page != 0 && it.data.isEmpty()
        } == true -> Resource(ResourceStatus.NoMore, null)
        else -> Resource(ResourceStatus.Success, it)
    }
}
