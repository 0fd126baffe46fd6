/*
 * Decides whether hidden chapters are unlocked and publishes the inverse on vipUnlockSubject. It
 * then passes the book's extension on to the next step.
 */
package app.framework.common.ui.reader

import app.model.BookAndExtension
import app.model.BookExtension

// 刷新章节准备器：计算是否解锁隐藏章节
internal class BookReaderViewModelRefreshChapterPrepareClosure(
  private val model: BookReaderViewModel,
) : Function3<BookAndExtension, Boolean, Boolean, BookExtension> {
  override fun invoke(
    bookAndExtension: BookAndExtension,
    keepVipStatus: Boolean,
    isLocked: Boolean,
  ): BookExtension {
    // Unlocked if the book is wholly subscribed or freeUntilTime, in seconds, is still ahead; e.g.
    // freeUntilTime 1000 with now at 999 s unlocks.
    val unlockHidden = bookAndExtension.book.wholeSubscribe ||
      model.freeUntilTime > System.currentTimeMillis() / 1000
    model.vipUnlockSubject.onNext(unlockHidden.not())
    return bookAndExtension.extension
  }
}
