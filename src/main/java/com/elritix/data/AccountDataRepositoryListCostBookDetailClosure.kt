/*
 * Maps network cost-detail records to domain CostDetail objects, copying the fields in the
 * constructor's order.
 */
package com.elritix.data

import com.elritix.data.network.model.CostDetailModel
import app.model.CostDetail

internal object AccountDataRepositoryListCostBookDetailClosure : (List<CostDetailModel>) -> List<CostDetail> {
    override fun invoke(list: List<CostDetailModel>): List<CostDetail> {
        return list.map {
            // The batch value becomes true only when it equals 1; any other number gives false.
            CostDetail(
                it.id,
                it.bookId,
                it.chapterId,
                it.coin,
                it.premium,
                it.costTime,
                it.discountCoin,
                it.chapterTitle,
                it.batch == 1)
        }
    }
}
