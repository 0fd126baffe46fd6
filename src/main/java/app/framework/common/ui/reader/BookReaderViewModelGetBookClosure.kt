/*
 * Copies the extension flags onto the view model, then publishes the book on bookInfoSubject, so
 * subscribers see those fields already set.
 */
package app.framework.common.ui.reader

import app.model.BookAndExtension

// 书籍信息处理器：接收 BookAndExtension 并更新模型状态然后发布
internal class BookReaderViewModelGetBookClosure(
  private val model: BookReaderViewModel,
) : Function1<BookAndExtension, Unit> {
  override fun invoke(bookAndExtension: BookAndExtension) {
    model.autoSubscribe = bookAndExtension.extension.autoSubscribe
    // Free mode is on when updateTime differs from latestChapterUpdate, and off when they are
    // equal.
    model.isFreeMode = bookAndExtension.book.updateTime != bookAndExtension.book.latestChapterUpdate
    model.preloaded = bookAndExtension.extension.chapterTitle.isEmpty()
    model.bookInfoSubject.onNext(bookAndExtension)
  }
}
