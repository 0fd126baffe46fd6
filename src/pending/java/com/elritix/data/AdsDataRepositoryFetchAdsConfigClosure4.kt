/*
 * Function over an ItemMap returning Unit, constructed with only an AdsDataRepository.
 */
package com.elritix.data

import app.model.ItemMap

internal class AdsDataRepositoryFetchAdsConfigClosure4(
        private val dataRepository: AdsDataRepository,
) : (ItemMap) -> Unit {
    override fun invoke(itemMap: ItemMap) {
        System.currentTimeMillis()
        throw NullPointerException()
    }
}
