/*
 * Turns a fetched comment page into a resource: empty when the total is zero, loading in one
 * end-of-list case, success with the page otherwise.
 */
package app.framework.common.ui.reader.dialog.comment

import app.comment.model.Comment
import kotlin.jvm.internal.Lambda
import com.elritix.common.network.model.PaginationModel as CommentPage
import resource.Resource
import resource.ResourceStatus

internal class CommentsViewModelGetAllCommentsSubscribeClosure(
    private val viewModel: CommentsViewModel
) : Lambda<Resource<CommentPage<Comment>>>(1), (CommentPage<Comment>) -> Resource<CommentPage<Comment>> {
    override fun invoke(page: CommentPage<Comment>): Resource<CommentPage<Comment>> {
        return when {
            page.total == 0 -> {
                Resource(ResourceStatus.Empty, null)
            }
            (page.nextToken?.toInt() ?: 0) < 0 && viewModel.page != 0 && page.data.isEmpty() -> {
                Resource(ResourceStatus.Loading, null)
            }
            else -> {
                Resource(ResourceStatus.Success, page)
            }
        }
    }
}
