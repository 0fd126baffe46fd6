/*
 * Handles each loading state of the ranking tab list for RankingFragment. Loading resets the state
 * view. Success fills the left tab adapter, picks which tab and sub-ranking to select, sets the
 * right-hand title and requests page 1. Empty shows the empty view, and errors go either to a
 * full-screen error or to a toast. It writes mLeftPos, mSelectIndex and mPopLists, which the click
 * and exposure closures later read.
 */
package app.framework.common.ui.ranking

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import com.elritix.domain.model.RankingTab
import app.model.RankingTitle
import resource.Resource
import resource.ResourceStatus

internal class RankingFragmentEnsureSubscribeSubscribeClosure(private val receiver: RankingFragment) :
    (Resource<List<RankingTab>>) -> Unit {

    override fun invoke(data: Resource<List<RankingTab>>) {
        when (val status = data.status) {
            ResourceStatus.Loading -> {
                receiver.mStateHelper.reset()
            }
            ResourceStatus.Success -> {
                // A Success that carries null data does nothing, so the state view keeps whatever
                // Loading left.
                data.data?.let { rankingTabs ->
                    receiver.mRankingTabAdapter.setNewData(rankingTabs)
                    // Starts from the first tab and its first entry, so a selection from an
                    // earlier load does not carry over.
                    receiver.mLeftPos = 0
                    receiver.mSelectIndex = 0
                    val selectedRankId = receiver.mainViewModel.selectedRankId
                    var selectedRankingBookId = receiver.mRankId
                    // A preselection applies when the view model flag is set or mRankId differs
                    // from -1.
                    val shouldSelectRankInfo =
                        receiver.mainViewModel.shouldSelectRank || selectedRankingBookId != -1
                    if (shouldSelectRankInfo) {
                        // 如果有选中榜单Id数据
                        rankingTabs.forEachIndexed { tabIndex, rankingTab ->
                            rankingTab.rankingSelectList.forEachIndexed { selectIndex, rankingSelect ->
                                if (rankingSelect.rankId == selectedRankId || rankingSelect.rankId == selectedRankingBookId) {
                                    // The loop does not stop at the first match, so the last match
                                    // in tab order, then list order, wins. For example, matches at
                                    // (0,2) and (3,1) leave mLeftPos 3 and mSelectIndex 1.
                                    receiver.mLeftPos = tabIndex
                                    receiver.mSelectIndex = selectIndex
                                }
                            }
                        }
                        receiver.mRankingTabAdapter.selectedPosition = receiver.mLeftPos
                        // The view model's one-time request is cleared so the next Success does
                        // not reapply it. mRankId is left unchanged and keeps applying on later
                        // loads.
                        receiver.mainViewModel.shouldSelectRank = false
                        receiver.mainViewModel.selectedRankId = 0
                    }
                    // Guards the indexing below. With an empty tab list, the title is not touched,
                    // but content is still shown and page 1 is still requested.
                    if (rankingTabs.isNotEmpty()) {
                        val rankingSelectList = rankingTabs[receiver.mLeftPos].rankingSelectList
                        // An existing list for this tab position is kept, so a later load does not
                        // replace it.
                        if (receiver.mPopLists.get(receiver.mLeftPos) == null) {
                            receiver.mPopLists.put(receiver.mLeftPos, rankingSelectList)
                        }
                        // The third argument is true only when the tab has more than one entry.
                        // For example, 3 entries give true and 1 gives false. An empty entry list
                        // gives an empty sub-title.
                        receiver.mController.setRightTitleView(
                            RankingTitle(
                                rankingTabs[receiver.mLeftPos].rankTypeTitle,
                                if (rankingSelectList.isNotEmpty()) rankingSelectList[receiver.mSelectIndex].rankTitle else "",
                                rankingSelectList.size > 1
                            )
                        )
                    }
                    receiver.mStateHelper.showContent()
                    // Requested only after the positions and title above are set.
                    receiver.requestRankingList(1)
                }
            }
            ResourceStatus.Empty -> {
                receiver.mStateHelper.showEmpty()
            }
            is ResourceStatus.Error -> {
                // Stops the pull-to-refresh spinner, which would otherwise keep spinning after a
                // failed load.
                receiver.mBinding.refresh.isRefreshing = false
                val errorMsg = StatusCodeConverter.getErrorMessage(
                    receiver.requireContext(),
                    status.message,
                    status.code
                )
                // When the list adapter has nothing shown, the error is shown full screen;
                // otherwise it goes to a toast so the loaded list stays visible.
                if (receiver.mController.adapter.itemCount == 0) {
                    receiver.mStateHelper.setErrorDesc(errorMsg)
                    receiver.mStateHelper.showError()
                } else {
                    ToastUtil.show(receiver.requireContext(), errorMsg)
                }
            }
            else -> {}
        }
    }
}
