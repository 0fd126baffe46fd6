/*
 * Opens the chapter download management screen from the more-dialog's context.
 */
package app.framework.common.ui.library

import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.library.dialog.LibraryMoreDialog

internal class LibraryFragmentShowMoreDialogClosure1x1(
    private val dialog: LibraryMoreDialog
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the dialog is no longer attached.
        ChapterDownloadManageActivity.Starter.start(dialog.requireContext(), 0)
    }
}
