/*
 * Converts a network DailyRewardsModel to DailyRewards, copying reward and premiumName unchanged
 * through one stateless instance.
 */
package com.elritix.data

import com.elritix.data.network.model.DailyRewardsModel
import app.model.DailyRewards

internal object DailyRewardsMapper : (DailyRewardsModel) -> DailyRewards {
    override fun invoke(model: DailyRewardsModel): DailyRewards =
        DailyRewards(
            reward = model.reward,
            premiumName = model.premiumName
        )
}
