/*
 * Reports book card exposure. Each visibility change starts or cancels a show timer in saViewModel
 * under the page "ranking". The card position is used as both the group index and the page index.
 */
package app.framework.common.ui.ranking

import app.framework.common.ui.home.ItemSensorData

/**
 * 书籍卡片曝光
 */
internal class RankingFragmentEnsureViewInitClosure1x2(private val owner: RankingFragment) : (String, Boolean, Int) -> Unit {

    /**
     * The ranking ids come from the current tab selection. They become the text "null" when
     * mPopLists has no list for the tab.
     */
    override fun invoke(bookId: String, visibility: Boolean, i: Int) {
        owner.saViewModel.startOrCancelBookShowTimer(
            visibility,
            "ranking",
            ItemSensorData(
                bookId, // 书籍id
                indexInGroup = i,// 卡片中第几个
                indexInPage = i,// 第几张卡片
                rankingType = owner.mRankingTabAdapter.data[owner.mLeftPos].rankTypeId.toString(),
                rankId = owner.mPopLists.get(owner.mLeftPos)?.get(owner.mSelectIndex)?.rankId.toString(), // 榜单id
                rankingScope = owner.mPopLists.get(owner.mLeftPos)?.get(owner.mSelectIndex)?.dataType.toString(), // 数据类型
            )
        )
    }
}
