/*
 * Opens the chapter download screen for this book only through the fragment's login check, which
 * is given 666 and the launch action.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.download.ChapterDownloadActivity

internal class BookDetailFragmentEnsureListenerUnlockViewClosure(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.checkLogin(666) {
            // Like the action-bar closure, toInt() throws for a non-numeric bookId.
            ChapterDownloadActivity.launch(fragment.requireContext(), fragment.bookId.toInt(), 0, fragment.book?.name)
        }
    }
}
