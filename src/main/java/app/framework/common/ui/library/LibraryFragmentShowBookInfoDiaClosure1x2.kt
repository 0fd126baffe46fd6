/*
 * Book info dialog action that opens the book's table of contents. It starts BookIndexActivity
 * from the dialog's context with the book id as a string extra under "book_id", then logs the
 * catalog menu event to both analytics trackers.
 */
package app.framework.common.ui.library

import android.content.Intent
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import group.deny.app.analytics.AnalyticsTracker
import app.model.ExtendBookShelf

internal class LibraryFragmentShowBookInfoDiaClosure1x2(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(it: ExtendBookShelf) {
        val context = dialog.requireContext()
        val bookId = it.bookShelf.bookId.toString()
        val intent = Intent(context, BookIndexActivity::class.java)
        intent.putExtra("book_id", bookId)
        context.startActivity(intent)
        AnalyticsTracker.mFbLogger.logEvent("lib_dia_menu_catalog", null)
        AnalyticsTracker.mAnalytics.logLibDiaMenuCatalog()
    }
}
