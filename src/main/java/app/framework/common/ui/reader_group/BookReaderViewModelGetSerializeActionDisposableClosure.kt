/*
 * An empty relation book id is ignored. Otherwise the id is parsed and stored as lastChapterId,
 * set as the next chapter of the cached entry for the first chapter id if both exist, and the
 * relation is emitted.
 */
package app.framework.common.ui.reader_group

import app.model.BookEndRelation

class BookReaderViewModelGetSerializeActionDisposableClosure(private val model: BookReaderViewModel) :
    (BookEndRelation) -> Unit {

    override fun invoke(relation: BookEndRelation) {
        if (relation.relationBookId.isNotEmpty()) {
            model.lastChapterId = relation.relationBookId.toInt()
            model.getFirstChapterId()?.also {
                model.chapterCache[it].also {
                    it?.nextChapterId = model.lastChapterId
                }
            }
            model.chapterStatusSubject.onNext(relation)
        }
    }
}
