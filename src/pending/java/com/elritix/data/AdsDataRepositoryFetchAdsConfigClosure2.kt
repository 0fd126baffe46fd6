/*
 * Function over an ItemMap returning Unit, constructed with an AdsDataRepository and an Int old
 * user id.
 */
package com.elritix.data

import app.model.ItemMap

internal class AdsDataRepositoryFetchAdsConfigClosure2(
        private val dataRepository: AdsDataRepository,
        private val oldUserId: Int
) : (ItemMap) -> Unit {
    override fun invoke(itemMap: ItemMap) {
        System.currentTimeMillis()
        throw NullPointerException()
    }
}
