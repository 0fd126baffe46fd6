/*
 * Writes the related book id as lastIndex into one of the reader's three chapter slots, checking
 * previous, current and next in that order. A slot qualifies only if it is a ChapterItem with no
 * payload and a different chapter id, and the else-if chain changes at most one slot.
 */
package app.framework.common.ui.reader_group

import app.model.BookEndRelation
import com.welvano.app.model.ChapterItem
import com.welvano.app.view.ReaderView

internal class WelvaNoFragmentEnsureSubscribeClosure(private val fragment: WelvaNoFragment) : (BookEndRelation) -> Unit {
    override fun invoke(relation: BookEndRelation) {
        val readerView: ReaderView = fragment.mBinding.readerView
        // The id is converted with toInt so it can be compared with chapterId() and stored in
        // lastIndex. For example, a relationBookId of 42 sets lastIndex to 42 on the first
        // qualifying slot.
        val chapterId = relation.relationBookId.toInt()
        // Only the first loaded chapter without payload and with a different id is updated
        if (
            readerView.preChapterItem is ChapterItem &&
            readerView.preChapterItem?.payload() == null &&
            readerView.preChapterItem?.chapterId() != chapterId
        ) {
            (readerView.preChapterItem as ChapterItem).lastIndex = chapterId
        } else if (
            readerView.currentChapterItem is ChapterItem &&
            readerView.currentChapterItem?.payload() == null &&
            readerView.currentChapterItem?.chapterId() != chapterId
        ) {
            (readerView.currentChapterItem as ChapterItem).lastIndex = chapterId
        } else if (
            readerView.nextChapterItem is ChapterItem &&
            readerView.nextChapterItem?.payload() == null &&
            readerView.nextChapterItem?.chapterId() != chapterId
        ) {
            (readerView.nextChapterItem as ChapterItem).lastIndex = chapterId
        }
    }
}
