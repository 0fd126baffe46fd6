/*
 * Opens the chapter download screen for this book, passing the book name, or null while the book
 * has not loaded.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.download.ChapterDownloadActivity

internal class BookDetailFragmentEnsureActionBarClosure2x1(private val fragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        // toInt() throws if bookId is not numeric.
        ChapterDownloadActivity.launch(fragment.requireContext(), fragment.bookId.toInt(), 0, fragment.book?.name)
    }
}
