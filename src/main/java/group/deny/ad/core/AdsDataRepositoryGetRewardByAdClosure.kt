/*
 * Ignores the reward model it is given and runs the provider's callback, if one is set. With a
 * null callback nothing happens.
 */
package group.deny.ad.core

import group.deny.ad.core.network.AdRewardModel

internal class AdsDataRepositoryGetRewardByAdClosure(private val repository: AdsDataRepository) :
  (AdRewardModel) -> Unit {

  override fun invoke(model: AdRewardModel) {
    repository.provider.callback?.invoke()
  }
}
