/*
 * Error callback for loading the current chapter: it parses the throwable with ErrorParser and
 * pushes its code and desc as an Error status on loadStateSubject.
 */
package app.framework.common.ui.reader

import errors.ErrorParser
import resource.ResourceStatus

// 当前章节加载错误处理器
internal class BookReaderViewModelGetCurrentChapterDisposableClosure(
  private val model: BookReaderViewModel,
) : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    model.loadStateSubject.onNext(
      ResourceStatus.Error(
        ErrorParser.parse(throwable).code,
        ErrorParser.parse(throwable).desc,
      ),
    )
  }
}
