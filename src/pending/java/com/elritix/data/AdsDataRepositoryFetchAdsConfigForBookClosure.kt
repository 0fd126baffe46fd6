/*
 * Converts an AdsConfigsModel to an ItemMap through the mapAdsConfigs extension, adding no logic
 * of its own.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import mapper.mapAdsConfigs
import app.model.ItemMap

internal object AdsDataRepositoryFetchAdsConfigForBookClosure : (AdsConfigsModel) -> ItemMap {
    override fun invoke(it: AdsConfigsModel): ItemMap {
        return it.mapAdsConfigs()
    }
}
