/*
 * Maps network reward records to domain RewardDetail objects, copying id, cost time, coin,
 * premium, book and prize fields.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardDetailModel
import app.model.RewardDetail

internal object AccountDataRepositoryListRewardLogClosure : (List<RewardDetailModel>) -> List<RewardDetail> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardDetail> {
        return list.map {
            // The arguments are positional and must stay in the constructor's order.
            RewardDetail(
                it.id,
                it.costTime,
                it.costCoin,
                it.costPremium,
                it.bookId,
                it.bookName,
                it.prizeDesc
            )
        }
    }
}
