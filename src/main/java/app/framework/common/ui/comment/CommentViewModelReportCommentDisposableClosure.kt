/*
 * A stateless singleton that wraps a ComplaintChapter report response, unchanged, in a Success
 * Resource.
 */
package app.framework.common.ui.comment

import app.model.ComplaintChapter
import resource.Resource
import resource.ResourceStatus

internal object CommentViewModelReportCommentDisposableClosure : (ComplaintChapter) -> Resource<ComplaintChapter> {
    override fun invoke(it: ComplaintChapter): Resource<ComplaintChapter> {
        return Resource(ResourceStatus.Success, it)
    }
}
