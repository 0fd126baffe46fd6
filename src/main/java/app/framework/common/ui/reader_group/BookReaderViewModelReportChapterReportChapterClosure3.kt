/*
 * Forwards a complaint resource, whatever its status, unchanged to the chapter content subject.
 */
package app.framework.common.ui.reader_group

import app.model.ComplaintChapter
import resource.Resource

class BookReaderViewModelReportChapterReportChapterClosure3(private val model: BookReaderViewModel) :
    (Resource<ComplaintChapter>) -> Unit {

    override fun invoke(p1: Resource<ComplaintChapter>) = model.chapterContentSubject.onNext(p1)
}
