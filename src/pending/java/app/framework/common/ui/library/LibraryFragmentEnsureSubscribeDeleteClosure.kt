/*
 * Opens the delete dialog held by the fragment's deleteDialog. It first wires the dialog's confirm
 * callback to LibraryFragmentEnsureSubscribeDeleteConfirm, so confirming deletes the selected
 * books. The hint string is used as the dialog's fragment tag.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import com.cozyread.app.R

internal class LibraryFragmentEnsureSubscribeDeleteClosure(
    private val owner: LibraryFragment
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        val value = owner.deleteDialog.value as LibraryDeleteDialog
        value.setOnDelete(LibraryFragmentEnsureSubscribeDeleteConfirm(owner))
        val childFragmentManager = owner.childFragmentManager
        value.show(childFragmentManager, owner.getString(R.string.library_delete_dialog_hint))
    }
}
