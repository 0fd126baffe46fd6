/*
 * Converts a fan ranking model to a domain ranking. Each list entry goes through the reward
 * mapper, and both reward counts pass through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.FanRanksListModel
import app.mapper.mapBookReward
import app.model.FanRanksList

internal object BookDataRepositoryGetBookRewardRankingClosure : (FanRanksListModel) -> FanRanksList {
    override fun invoke(model: FanRanksListModel): FanRanksList {
        model.run {
            return FanRanksList(list.map { it.mapBookReward() }, rewardNum, fuzzyRewardNum)
        }
    }
}
