/*
 * Failure handler: when the parsed error code is -3, it emits the book id paired with false on the
 * chapter lock subject, and ignores other errors.
 */
package app.framework.common.ui.reader_group

import errors.ErrorParser

class BookReaderViewModelAddToBookshelfClosure(
    private val model: BookReaderViewModel,
    private val specifyBookId: Int
) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (ErrorParser.parse(it).code == -3) {
            model.chapterLockSubject.onNext(specifyBookId to false)
        }
    }
}
