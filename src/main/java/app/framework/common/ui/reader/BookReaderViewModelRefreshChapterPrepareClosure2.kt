/*
 * Picks which chapter to open from the book extension and asks the view model to request it at the
 * saved position, returning that Single.
 */
package app.framework.common.ui.reader

import app.chapter.ChapterAction
import io.reactivex.Single
import app.model.BookExtension

// 刷新章节加载器：准备章节请求动作并发送
internal class BookReaderViewModelRefreshChapterPrepareClosure2(
  private val model: BookReaderViewModel,
) : Function1<BookExtension, Single<out ChapterAction>> {
  override fun invoke(bookExtension: BookExtension): Single<out ChapterAction> {
    // Falls back in order: initialChapterId if positive, then the extension's chapterId if
    // positive, then firstChapterId; e.g. 0 and 57 gives 57.
    val requestId = model.initialChapterId.takeIf { it > 0 }
      ?: bookExtension.chapterId.takeIf { it > 0 }
      ?: bookExtension.firstChapterId
    return model.requestChapter(
      requestId,
      bookExtension.chapterPosition,
      0,
      autoSubscribe = bookExtension.autoSubscribe,
    )
  }
}
