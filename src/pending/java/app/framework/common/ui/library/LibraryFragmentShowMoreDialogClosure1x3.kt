/*
 * Opens the library filter dialog seeded with the current filter type; when a type is selected, it
 * is stored in the view model and the list is reloaded.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibraryFilterDialog

internal class LibraryFragmentShowMoreDialogClosure1x3(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        val currentType = fragment.viewModel.filterType
        val dialog = LibraryFilterDialog()
        dialog.arguments = bundleOf("filter_type" to currentType)
        dialog.onSelected = { filterType: Int ->
            fragment.viewModel.apply {
                // The type is set before reload so the reload sees the new filter.
                this.filterType = filterType
                reload()
            }
        }
        dialog.showDialog(fragment.childFragmentManager, "LibraryFilterDialog")
    }
}
