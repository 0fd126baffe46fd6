/*
 * Converts a StoreRecommendModel to a StoreRecommend through mapStoreRecommend. The object holds
 * no state, so one instance serves every call.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.mapper.mapStoreRecommend
import app.model.StoreRecommend

internal object StoreDataRepositoryGetDiscountListClosure : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(it: StoreRecommendModel): StoreRecommend {
        return it.mapStoreRecommend()
    }
}
