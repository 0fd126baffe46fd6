/*
 * Switches the reader's side panel to the chapter catalog: it shows the catalog state view, hides
 * bookmarks and marks the contents tab selected.
 */
package app.framework.common.ui.reader

import androidx.core.view.isVisible

internal class ReaderFragmentEnsureListenerTabContentClosure(
    private val fragment: ReaderFragment,
) : (Unit) -> Unit {

    override fun invoke(v: Unit) {
        fragment.mBinding.readerCatalogState.isVisible = true
        fragment.mBinding.bookMarkView.isVisible = false
        fragment.mBinding.tableContent.isSelected = true
        fragment.mBinding.tableMark.isSelected = false
    }
}
