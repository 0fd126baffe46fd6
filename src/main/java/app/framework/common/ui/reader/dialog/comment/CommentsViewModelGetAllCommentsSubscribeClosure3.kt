/*
 * Publishes each comments resource to the view model, then records where the next fetch should
 * start.
 */
package app.framework.common.ui.reader.dialog.comment

import app.comment.model.Comment
import kotlin.jvm.internal.Lambda
import com.elritix.common.network.model.PaginationModel as CommentPage
import resource.Resource

internal class CommentsViewModelGetAllCommentsSubscribeClosure3(
    private val viewModel: CommentsViewModel
) : Lambda<Unit>(1), (Resource<CommentPage<Comment>>) -> Unit {
    override fun invoke(resource: Resource<CommentPage<Comment>>) {
        viewModel.commentsSubject.onNext(resource)
        // Runs after the emit, so synchronous observers still see the old page; null data or a
        // non-numeric token resets it to 0.
        viewModel.page = resource.data?.nextToken?.toIntOrNull() ?: 0
    }
}
