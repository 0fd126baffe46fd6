/*
 * Stateless factory that builds a new LibraryDeleteDialog on every call, so no dialog instance is
 * reused.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryDeleteDialog

internal object LibraryFragmentMDeleteDialogClosure2: () -> LibraryDeleteDialog {
    override fun invoke(): LibraryDeleteDialog {
        return LibraryDeleteDialog()
    }
}
