/*
 * Converts one StoreRecommendModel into a StoreRecommend, leaving all field mapping to
 * mapStoreRecommend; nothing is added or dropped here.
 */
package com.elritix.data

import app.mapper.mapStoreRecommend
import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel

internal object RecommendDataRepositoryGetBookStoreMoreClosure : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(model: StoreRecommendModel): StoreRecommend {
        return model.mapStoreRecommend()
    }
}
