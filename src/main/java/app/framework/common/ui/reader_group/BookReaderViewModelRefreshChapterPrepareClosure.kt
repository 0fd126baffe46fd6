/*
 * Combiner that returns the book's extension unchanged. On the way it emits whether to show
 * payment, which is true only when the book is not wholly subscribed and VIP is inactive.
 */
package app.framework.common.ui.reader_group

import app.model.BookAndExtension
import app.model.BookExtension

class BookReaderViewModelRefreshChapterPrepareClosure(private val model: BookReaderViewModel) :
    (BookAndExtension, Boolean, Boolean) -> BookExtension {

    override fun invoke(
        book: BookAndExtension,
        unlockResetFlag: Boolean,
        playVip: Boolean
    ): BookExtension = book.extension.also {
        model.showPaymentSubject.onNext(!book.book.wholeSubscribe && !model.isVipActive())
    }
}
