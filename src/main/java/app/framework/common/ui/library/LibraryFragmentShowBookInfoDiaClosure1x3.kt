/*
 * Book info dialog action for deleting a shelf book: it points the fragment's shared delete dialog
 * at this book, shows the dialog with a hint text, and logs the delete event to both trackers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.cozyread.app.R
import group.deny.app.analytics.AnalyticsTracker
import app.model.ExtendBookShelf

internal class LibraryFragmentShowBookInfoDiaClosure1x3(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(it: ExtendBookShelf) {
        // The callback is replaced on every call, so a confirmation deletes only the most recently
        // chosen book, passing along the dialog's auto-subscribe choice.
        fragment.mDeleteDialog.onDelete = { autoSubscribe ->
            fragment.mViewModel.deleteBooks(setOf(it.bookShelf.bookId), autoSubscribe)
        }
        fragment.mDeleteDialog.show(
            fragment.childFragmentManager,
            dialog.getString(R.string.dialog_book_info_delete_dialog_hint)
        )
        AnalyticsTracker.mFbLogger.logEvent("lib_dia_menu_delete", null)
        AnalyticsTracker.mAnalytics.logLibDiaMenuDelete()
    }
}
