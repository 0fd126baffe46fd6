/*
 * Opens a paragraph comment dialog when invoked. The dialog is keyed to the reader's book and
 * current chapter, and its results go back to the same fragment through CommentDialogListener.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.CommentDialogFragment

/**
 * Opens the comment dialog for a paragraph of the current chapter.
 */
internal class CommentDialogLambda(
    private val fragment: ReaderFragment,
    private val indexOfParagraph: Int,
    private val paragraphText: String,
) : Function0<Unit> {

    override operator fun invoke() {
        val dialog = CommentDialogFragment.newInstance(
            5,
            fragment.bookId(),
            fragment.viewModel().currentChapter().id,
            fragment.viewModel().currentChapter().chapterCode,
            indexOfParagraph,
            paragraphText,
        )
        dialog.callback = CommentDialogListener(fragment)
        // The child fragment manager scopes the dialog to the reader fragment's lifecycle.
        dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
    }
}
