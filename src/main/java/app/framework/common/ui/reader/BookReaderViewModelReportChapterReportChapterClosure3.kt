/*
 * Publishes each complaint Resource to bookStateSubject, where the screen picks up the report
 * outcome.
 */
package app.framework.common.ui.reader

import app.model.ComplaintChapter
import resource.Resource

// 投诉结果消费者：将结果推送给界面
internal class BookReaderViewModelReportChapterReportChapterClosure3(
  private val model: BookReaderViewModel,
) : Function1<Resource<ComplaintChapter>, Unit> {
  override fun invoke(result: Resource<ComplaintChapter>) {
    model.bookStateSubject.onNext(result)
  }
}
