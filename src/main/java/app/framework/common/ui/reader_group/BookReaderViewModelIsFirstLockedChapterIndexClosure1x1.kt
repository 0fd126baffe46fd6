/*
 * Predicate matching the chapter whose id equals the captured chapter id.
 */
package app.framework.common.ui.reader_group

import app.model.Chapter

class BookReaderViewModelIsFirstLockedChapterIndexClosure1x1(private val chapterId: Int) : (Chapter) -> Boolean {

    override fun invoke(it: Chapter): Boolean = it.chapterId == chapterId
}
