/*
 * Converts reward models into RewardItem values. The model's value becomes prizeValue, and
 * coinName is turned into an Int.
 */
package com.elritix.data

import app.model.RewardItem
import com.elritix.data.network.model.RewardItemModel

internal object BookDataRepositoryGetRewardListClosure : Function1<@JvmSuppressWildcards List<RewardItemModel>, @JvmSuppressWildcards List<RewardItem>> {
    override fun invoke(list: List<RewardItemModel>): List<RewardItem> {
        // Items keep their order, and an empty list gives an empty result.
        return list.map {
            RewardItem(
                prizeId = it.prizeId,
                prizeValue = it.value,
                img = it.img,
                desc = it.desc,
                coinName = it.coinName.toInt()
            )
        }
    }
}
