/*
 * Applies a loaded download list to the page. It stores and shows the dedicated premium, fills the
 * adapter, binds unlock info for the selected row and shows the content state, or shows the empty
 * state when the list has no entries.
 */
package app.framework.common.ui.download

import app.ui.binding.DownloadPageBinding
import app.model.ChapterDownloadList

internal class ChapterDownloadFragmentEnsureSubscribeDownloadListClosure(private val fragment: ChapterDownloadFragment) : (ChapterDownloadList) -> Unit {
    override fun invoke(downloadList: ChapterDownloadList) {
        fragment.extraCoins = downloadList.dedicatedPremium
        (fragment.mBinding as DownloadPageBinding).tvGemsValue.text = downloadList.dedicatedPremium.toString()
        downloadList.data.takeIf { it.isNotEmpty() }
            ?.also { list ->
                fragment.mAdapter.setNewData(list)
                // selectedPosition is not reset here, so it must be below the new list's size.
                fragment.bindUnlockInfo(list[fragment.mAdapter.selectedPosition])
                fragment.mStateHelper.showContent()
            }
            ?: fragment.mStateHelper.showEmpty()
    }
}
