/*
 * Converts the discount reduction response into DiscountReductionInfo: each entry of data becomes
 * a DiscountReductionInfoDetail, while the three totals are copied unchanged.
 */
package com.elritix.data

import app.model.DiscountReductionInfo
import app.model.DiscountReductionInfoDetail
import com.elritix.data.network.model.DiscountReductionInfoModel

object UserDataRepositoryGetUserDiscountReductionClosure : Function1<DiscountReductionInfoModel, DiscountReductionInfo> {
    override fun invoke(discountReductionInfoModel: DiscountReductionInfoModel): DiscountReductionInfo {
        return DiscountReductionInfo(
            discountRank = discountReductionInfoModel.data.map {
                // Only date and reductionCoin survive from each entry; the model's data list
                // becomes discountRank in the same order.
                DiscountReductionInfoDetail(
                    date = it.date,
                    reductionCoin = it.reductionCoin
                )
            },
            totalReductionChapter = discountReductionInfoModel.totalReductionChapter,
            total = discountReductionInfoModel.total,
            totalReductionCoin = discountReductionInfoModel.totalReductionCoin
        )
    }
}
