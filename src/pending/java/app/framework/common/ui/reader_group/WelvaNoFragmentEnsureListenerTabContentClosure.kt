/*
 * Switches the drawer to the contents tab: it shows the catalog state view, hides the bookmark
 * view and marks only the contents tab as selected.
 */
package app.framework.common.ui.reader_group

import android.view.View

internal class WelvaNoFragmentEnsureListenerTabContentClosure(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.mBinding.readerCatalogState.visibility =
            View.VISIBLE
        fragment.mBinding.bookMarkView.visibility =
            View.GONE
        fragment.mBinding.tableContent.isSelected = true
        fragment.mBinding.tableMark.isSelected = false
    }
}
