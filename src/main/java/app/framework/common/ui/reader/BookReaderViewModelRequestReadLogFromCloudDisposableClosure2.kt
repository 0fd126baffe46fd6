/*
 * Publishes each read log it receives on the view model's chapterDetailSubject.
 */
package app.framework.common.ui.reader

import app.model.ReadLog

// 阅读日志消费者：发布给界面
internal class BookReaderViewModelRequestReadLogFromCloudDisposableClosure2(
  private val model: BookReaderViewModel,
) : Function1<ReadLog, Unit> {
  override fun invoke(readLog: ReadLog) {
    model.chapterDetailSubject.onNext(readLog)
  }
}
