/*
 * Book info dialog action that opens the detail page of the shelf book, passing its id as text and
 * "library" as the source, then logs the detail menu event to both analytics trackers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import group.deny.app.analytics.AnalyticsTracker
import app.model.ExtendBookShelf

internal class LibraryFragmentShowBookInfoDiaClosure1x1(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(it: ExtendBookShelf) {
        BookDetailActivity.start(
            dialog.requireContext(),
            it.bookShelf.bookId.toString(),
            "library"
        )
        AnalyticsTracker.mFbLogger.logEvent("lib_dia_menu_detail", null)
        AnalyticsTracker.mAnalytics.logLibDiaMenuDetail()
    }
}
