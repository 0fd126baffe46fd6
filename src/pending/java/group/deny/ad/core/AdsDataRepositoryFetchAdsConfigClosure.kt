/*
 * Converts a fetched ads-config network model into an AdConfigMap by calling toConfig on it.
 */
package group.deny.ad.core

import admodel.AdConfigMap
import group.deny.ad.core.network.AdsConfigsModel

internal object AdsDataRepositoryFetchAdsConfigClosure : (AdsConfigsModel) -> AdConfigMap {

  override fun invoke(model: AdsConfigsModel): AdConfigMap = model.toConfig()
}
