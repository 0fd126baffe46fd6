/*
 * Opens the book detail screen for the current book, passing its id as a string and "reader" as
 * the source, then closes the reader menu.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.BookDetailActivity

internal class ReaderFragmentEnsureToolbarClosure1x1x2(
    private val moreDialog: ReaderMoreDialog,
    private val fragment: ReaderFragment
) : () -> Unit {

    override fun invoke() {
        BookDetailActivity.start(
            moreDialog.requireContext(),
            fragment.bookId().toString(),
            "reader"
        )
        fragment.closeMenu()
    }
}
