/*
 * Opens a report dialog from the reader's more dialog and hands the chosen report type to
 * ReportChapterHandler, then closes the reader menu.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.BookReportDialog

internal class ReaderFragmentEnsureToolbarClosure1x1x1(
    private val moreDialog: ReaderMoreDialog,
    private val fragment: ReaderFragment
) : () -> Unit {

    override fun invoke() {
        val dialog = BookReportDialog.ReportDialogFactory.newInstance(true).apply {
            onTypeSelected = ReportChapterHandler(fragment)
        }

        // The report dialog is attached to the more dialog's parent fragment manager.
        dialog.show(moreDialog.parentFragmentManager, null)
        fragment.closeMenu()
    }
}
