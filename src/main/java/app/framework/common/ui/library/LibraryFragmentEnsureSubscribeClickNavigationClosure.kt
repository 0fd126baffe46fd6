/*
 * Scrolls the shelf back to its first row when the emitted value is 0 and the adapter has items;
 * null and other values do nothing.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeClickNavigationClosure(
    private val owner: LibraryFragment
) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        if (integer != null && integer == 0) {
            if (owner.mAdapter.data.isNotEmpty()) {
                owner.mBinding.shelfList.scrollToPosition(0)
            }
        }
    }
}
