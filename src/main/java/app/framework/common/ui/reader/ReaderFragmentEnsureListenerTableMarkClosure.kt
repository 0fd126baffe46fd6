/*
 * Switches the side panel to bookmarks: it shows the bookmark view, hides the catalog state view
 * and moves the selected state from contents to the mark tab.
 */
package app.framework.common.ui.reader

import androidx.core.view.isVisible

internal class ReaderFragmentEnsureListenerTableMarkClosure(
    private val fragment: ReaderFragment,
) : (Unit) -> Unit {

    override fun invoke(v: Unit) {
        fragment.mBinding.readerCatalogState.isVisible = false
        fragment.mBinding.bookMarkView.isVisible = true
        fragment.mBinding.tableContent.isSelected = false
        fragment.mBinding.tableMark.isSelected = true
    }
}
