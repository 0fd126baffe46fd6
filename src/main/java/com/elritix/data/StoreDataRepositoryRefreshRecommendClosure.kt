/*
 * Stateless mapper for one refreshed recommendation, using the same mapStoreRecommend conversion
 * as list results.
 */
package com.elritix.data

import app.mapper.mapStoreRecommend
import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel

internal object StoreDataRepositoryRefreshRecommendClosure : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(it: StoreRecommendModel) = it.mapStoreRecommend()
}
