/*
 * Wraps a chapter-issue report reply as a Resource with Success status, carrying the Message as
 * its data.
 */
package app.framework.common.ui.bookdetail

import app.model.Message
import resource.Resource
import resource.ResourceStatus

object ReportBookViewModelReportChapterIssuesDisposableClosure : (Message) -> Resource<Message> {

    override fun invoke(message: Message): Resource<Message> {
        return Resource(ResourceStatus.Success, message)
    }
}
