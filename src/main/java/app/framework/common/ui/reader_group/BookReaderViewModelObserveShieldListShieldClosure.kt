/*
 * Null lists are ignored. Only ids not already in loadingChapterIds are forwarded, and they are
 * added there first, so a repeated id is never emitted twice.
 */
package app.framework.common.ui.reader_group

class BookReaderViewModelObserveShieldListShieldClosure(private val model: BookReaderViewModel) : (List<Int>?) -> Unit {

    override fun invoke(it: List<Int>?) {
        it ?: return
        val removeIds = it.filter { chapterId -> !model.loadingChapterIds.contains(chapterId) }
        if (removeIds.isNotEmpty()) {
            model.loadingChapterIds.addAll(removeIds)
            model.chapterIdsSubject.onNext(removeIds)
        }
    }
}
