/*
 * Converts a fetched ads-config network model into the item map by calling mapAdsConfigs on it.
 */
package group.deny.ad.core

import app.model.ItemMap as AdConfigMap
import com.elritix.data.network.model.AdsConfigsModel
import app.mapper.mapAdsConfigs

internal object AdsDataRepositoryFetchAdsConfigClosure3 : (AdsConfigsModel) -> AdConfigMap {

  override fun invoke(model: AdsConfigsModel): AdConfigMap = model.mapAdsConfigs()
}
