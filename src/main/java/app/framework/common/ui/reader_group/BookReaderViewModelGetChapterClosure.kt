/*
 * Turns a chapter unlock response into a chapter state: ChapterReady on success, otherwise
 * ChapterNeedAction with the code, message, hint and balance. Either state goes into the chapter
 * cache under the content id before it is returned, and a missing previous chapter is recorded as
 * -1.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterUnlock
import app.reader.chapter.ChapterNeedAction
import app.reader.chapter.ChapterReady
import app.reader.chapter.ChapterState

class BookReaderViewModelGetChapterClosure(private val model: BookReaderViewModel, private val chapterId: Int) :
    (ChapterUnlock) -> ChapterState {

    override fun invoke(it: ChapterUnlock): ChapterState {
        val content = it.content
        with(model) {
            val id = content.id
            // With no next chapter in the content, the next id falls back to the relation book id
            // of the latest chapter status, and stays null if that is absent or not an integer.
            val nextId = content.nextChapter?.id ?: getLatestChapterStatus()?.relationBookId?.toIntOrNull()
            return@invoke if (it.success) {
                ChapterReady(
                    bookId.toString(),
                    id,
                    it.unlockPrice,
                    it.actualUnlock,
                    content,
                    content.prevChapter?.id ?: -1,
                    nextId
                ).apply {
                    chapterCache.put(id, this)
                    // Only an actual unlock is pushed to normal chapter subscribers and starts a
                    // prefetch, which uses the closure's chapterId rather than the content id.
                    if (it.actualUnlock) {
                        normalChapterSubject.onNext(this)
                        bookRepository.prefetchChapter(model.bookId, this@BookReaderViewModelGetChapterClosure.chapterId)
                    }
                }
            } else {
                ChapterNeedAction(
                    bookId.toString(),
                    id,
                    it.code,
                    it.desc,
                    content,
                    it.hint,
                    it.balance,
                    content.prevChapter?.id ?: -1,
                    nextId
                ).apply {
                    chapterCache.put(id, this)
                }
            }
        }
    }
}
