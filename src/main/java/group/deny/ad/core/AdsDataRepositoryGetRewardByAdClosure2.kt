/*
 * Copies six fields of the network reward model, in constructor order, into an AdReward.
 */
package group.deny.ad.core

import admodel.AdReward
import group.deny.ad.core.network.AdRewardModel

internal object AdsDataRepositoryGetRewardByAdClosure2 : (AdRewardModel) -> AdReward {

  override fun invoke(model: AdRewardModel): AdReward =
    model.run { AdReward(desc, reward, propsReward, msg, isUpdateVersion, page) }
}
