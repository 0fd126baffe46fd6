/*
 * Copies hasReceived, desc, reward and premiumName into VipDailyRewards, for use on the VIP daily
 * rewards network response.
 */
package com.elritix.data

import com.elritix.data.network.model.VipDailyRewardsModel
import app.model.VipDailyRewards

internal object VipDailyRewardsMapper : (VipDailyRewardsModel) -> VipDailyRewards {
    override fun invoke(data: VipDailyRewardsModel) =
        VipDailyRewards(
            hasReceived = data.hasReceived,
            desc = data.desc,
            reward = data.reward,
            premiumName = data.premiumName
        )
}
