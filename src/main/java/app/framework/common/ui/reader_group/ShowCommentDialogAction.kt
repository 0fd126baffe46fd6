/*
 * Opens the paragraph comment dialog for the current chapter. The dialog's count callback is wired
 * back into the reader view model.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.CommentDialogFragment

class ShowCommentDialogAction(
    private val fragment: WelvaNoFragment,
    private val indexOfParagraph: Int,
    private val paragraphText: String
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            // The chapter code falls back to 0 when the current chapter has no detail. The current
            // chapter is read twice, once for its id and once for its code.
            CommentDialogFragment.newInstance(
                5, bookId, bookReaderViewModel.requireCurrentChapter().chapterId,
                bookReaderViewModel.requireCurrentChapter().chapterDetail?.chapterCode ?: 0,
                indexOfParagraph, paragraphText
            ).apply {
                callback = CommentActionListener(fragment)
            }.show(childFragmentManager, "CommentDialogFragment")

        }
    }
}
