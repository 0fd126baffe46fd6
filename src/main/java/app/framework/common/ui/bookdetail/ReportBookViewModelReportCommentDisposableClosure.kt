/*
 * Wraps a comment report reply, a ComplaintChapter, as a Resource with Success status so the
 * report stream can emit it.
 */
package app.framework.common.ui.bookdetail

import app.model.ComplaintChapter
import resource.Resource
import resource.ResourceStatus

object ReportBookViewModelReportCommentDisposableClosure : (ComplaintChapter) -> Resource<ComplaintChapter> {

    override fun invoke(complaintChapter: ComplaintChapter): Resource<ComplaintChapter> {
        return Resource(ResourceStatus.Success, complaintChapter)
    }
}
