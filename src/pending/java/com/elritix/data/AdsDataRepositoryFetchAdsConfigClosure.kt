/*
 * Maps a network AdsConfigsModel to an ItemMap by delegating entirely to the mapAdsConfigs
 * extension.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import mapper.mapAdsConfigs
import app.model.ItemMap

internal object AdsDataRepositoryFetchAdsConfigClosure : (AdsConfigsModel) -> ItemMap {
    override fun invoke(it: AdsConfigsModel): ItemMap {
        return it.mapAdsConfigs()
    }
}
