/*
 * Wraps the reward value of an ads-reward response in the app's AdsReward type, copying it
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsRewardModel
import app.model.AdsReward

object BenefitsDataRepositoryRequestAdsRewardClosure :
    Function1<AdsRewardModel, AdsReward> {
    override fun invoke(it: AdsRewardModel): AdsReward {

        return AdsReward(
            reward = it.reward,
        )
    }
}
