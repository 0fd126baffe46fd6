/*
 * Predicate that is true for a chapter whose id equals the chapterId given at construction.
 */
package app.framework.common.ui.reader

import app.model.Chapter

// 查找章节 ID 的判定器：比较章节 ID 是否等于目标值
internal class BookReaderViewModelIsFirstLockedChapterIndexClosure1x1(private val chapterId: Int) : Function1<Chapter, Boolean> {
  override fun invoke(chapter: Chapter): Boolean = chapter.id == chapterId
}
