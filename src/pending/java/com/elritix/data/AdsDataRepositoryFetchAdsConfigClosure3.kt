/*
 * Delegates an AdsConfigsModel to mapAdsConfigs and returns the ItemMap it builds, with no other
 * work.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import mapper.mapAdsConfigs
import app.model.ItemMap

internal object AdsDataRepositoryFetchAdsConfigClosure3 : (AdsConfigsModel) -> ItemMap {
    override fun invoke(it: AdsConfigsModel): ItemMap {
        return it.mapAdsConfigs()
    }
}
