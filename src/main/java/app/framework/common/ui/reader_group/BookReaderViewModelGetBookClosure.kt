/*
 * Stores the book's auto-subscribe flag and a force-load flag on the view model, then emits the
 * book with its extension.
 */
package app.framework.common.ui.reader_group

import app.model.BookAndExtension

class BookReaderViewModelGetBookClosure(private val model: BookReaderViewModel) :
    (BookAndExtension) -> Unit {

    override fun invoke(it: BookAndExtension) {
        model.autoSubscribe = it.extension.autoSubscribe
        with(it.book) {
            model.forceLoad = updateTime != latestChapterUpdate
        }
        model.bookInfoSubject.onNext(it)
    }
}
