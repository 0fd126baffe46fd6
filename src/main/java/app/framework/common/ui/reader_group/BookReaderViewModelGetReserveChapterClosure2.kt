/*
 * Predicate that accepts every page of reserve chapters whatever it holds, so nothing is filtered
 * out.
 */
package app.framework.common.ui.reader_group

import app.model.Pagination as CommentPage
import app.model.ReserveChapter

object BookReaderViewModelGetReserveChapterClosure2 : (CommentPage<ReserveChapter>) -> Boolean {

    override fun invoke(it: CommentPage<ReserveChapter>) = true
}
