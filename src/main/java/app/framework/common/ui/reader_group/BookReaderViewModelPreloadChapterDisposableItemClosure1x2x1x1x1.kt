/*
 * Predicate selecting the catalog chapter whose chapter id equals the id of the captured chapter
 * detail.
 */
package app.framework.common.ui.reader_group

import app.model.Chapter
import com.elritix.domain.model.ChapterDetail

class BookReaderViewModelPreloadChapterDisposableItemClosure1x2x1x1x1(private val content: ChapterDetail) :
    (Chapter) -> Boolean {

    override fun invoke(chapter: Chapter): Boolean = chapter.chapterId == content.id

}
