/*
 * Switches the drawer to the bookmark tab: it hides the catalog state view, shows the bookmark
 * view and marks only the bookmark tab as selected.
 */
package app.framework.common.ui.reader_group

import android.view.View

internal class WelvaNoFragmentEnsureListenerTableMarkClosure(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.mBinding.readerCatalogState.visibility =
            View.GONE
        fragment.mBinding.bookMarkView.visibility =
            View.VISIBLE
        fragment.mBinding.tableContent.isSelected = false
        fragment.mBinding.tableMark.isSelected = true
    }
}
