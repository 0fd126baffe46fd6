/*
 * Filter that keeps a read log only when its chapterId differs from the chapter id given at
 * construction.
 */
package app.framework.common.ui.reader

import app.model.ReadLog

// 阅读日志筛选器：排除当前章节的日志
internal class BookReaderViewModelRequestReadLogFromCloudDisposableClosure(
  private val currentChapterId: Int,
) : Function1<ReadLog, Boolean> {
  override fun invoke(readLog: ReadLog): Boolean = readLog.chapterId != currentChapterId
}
