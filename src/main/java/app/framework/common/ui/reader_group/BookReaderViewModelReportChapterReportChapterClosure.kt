/*
 * Wraps a chapter complaint result in a Success resource without changing it.
 */
package app.framework.common.ui.reader_group

import app.model.ComplaintChapter
import resource.Resource
import resource.ResourceStatus

object BookReaderViewModelReportChapterReportChapterClosure : (ComplaintChapter) -> Resource<ComplaintChapter> {
    override fun invoke(it: ComplaintChapter): Resource<ComplaintChapter> {
        return Resource(ResourceStatus.Success, it)
    }
}
