/*
 * Refreshes the bulk-edit bar from the selected count, updating the select-all box, the delete
 * label and whether delete is enabled.
 */
package app.framework.common.ui.library

import com.cozyread.app.R

// Bound to LibraryFragment.checkBottomViewEnable(Int).
internal class LibraryFragmentEnsureSubscribeCountClosure(
    private val receiver: LibraryFragment
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        val z = !receiver.mAdapter.selectedIds.isEmpty()
        // Select-all is checked when every row is selected or the shelf is empty: 5 of 5 checks it
        // and 4 of 5 clears it.
        receiver.mBinding.selectAll.setChecked(i == receiver.mAdapter.data.size || receiver.mAdapter.data.size == 0)
        receiver.mBinding.shelfDeleteTv.setText(if (i == 0) {
            receiver.getResources().getString(R.string.delete)
        } else {
            String.format(
                receiver.getResources().getString(R.string.library_select_delete_count),
                i
            )
        })
        // Enabled state follows selectedIds rather than i.
        receiver.mBinding.shelfDelete.setEnabled(z)
        receiver.mBinding.shelfDeleteTv.setEnabled(z)
    }
}
