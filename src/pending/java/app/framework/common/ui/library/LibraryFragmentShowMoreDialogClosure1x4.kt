/*
 * Opens the library sort dialog seeded with the current sort type; when a type is selected, it is
 * stored in the view model and the list is reloaded.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibrarySortDialog

internal class LibraryFragmentShowMoreDialogClosure1x4(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        val currentType = fragment.viewModel.sortType
        val dialog = LibrarySortDialog()
        dialog.arguments = bundleOf("SORT_type" to currentType)
        dialog.onSelected = { sortType: Int ->
            fragment.viewModel.apply {
                // The type is assigned before reload so the reload uses the chosen sort order.
                this.sortType = sortType
                reload()
            }
        }
        dialog.showDialog(fragment.childFragmentManager, "LibraryFilterDialog")
    }
}
