package app.framework.common.ui.library

import app.ui.binding.ShelfEditBinding
import com.cozyread.app.R

// Bound to LibraryFragment.checkBottomViewEnable(Int).
internal class LibraryFragmentEnsureSubscribeCountClosure(
    private val receiver: LibraryFragment
) : Function1<Int, Unit> {
    /**
     * i is the selected count; the box is checked when all are selected or the shelf is empty.
     */
    override fun invoke(i: Int) {
        val z = !receiver.adapter.selectedIds.isEmpty()
        receiver.mBinding.selectAll.setChecked(i == receiver.adapter.data.size || receiver.adapter.data.size == 0)
        // Zero shows the plain delete label; otherwise the count is formatted in, e.g. 3 gives the
        // three-book label.
        receiver.mBinding.shelfDeleteText.setText(if (i == 0) {
            receiver.getResources().getString(R.string.delete)
        } else {
            String.format(
                receiver.getResources().getString(R.string.library_select_delete_count),
                i
            )
        })
        // Enabled state follows the adapter's selected ids, not i.
        receiver.mBinding.shelfDelete.setEnabled(z)
        receiver.mBinding.shelfDeleteText.setEnabled(z)
    }
}

// The delete button's label, as this closure names it.
private val ShelfEditBinding.shelfDeleteText get() = shelfDeleteTv
