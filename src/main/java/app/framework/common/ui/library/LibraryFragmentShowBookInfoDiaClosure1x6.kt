/*
 * Book info dialog action that launches the reader for the shelf book with "library" as the
 * entrance, using the dialog's context, then logs the read menu event to both analytics trackers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.AnalyticsTracker
import app.model.ExtendBookShelf

internal class LibraryFragmentShowBookInfoDiaClosure1x6(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(it: ExtendBookShelf) {
        ReaderActivity.launch(
            dialog.requireContext(),
            it.bookShelf.bookId,
            entrance = "library"
        )
        AnalyticsTracker.mFbLogger.logEvent("lib_dia_menu_read", null)
        AnalyticsTracker.mAnalytics.logLibDiaMenuRead()
    }
}
