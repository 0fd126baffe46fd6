/*
 * Stateless mapper that turns each network recommendation into StoreRecommend through
 * mapStoreRecommend, keeping order and size.
 */
package com.elritix.data

import app.mapper.mapStoreRecommend
import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel

internal object StoreDataRepositoryGetStoreRecommendClosure2 : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(it: List<StoreRecommendModel>): List<StoreRecommend> {
        return it.map { model -> model.mapStoreRecommend() }
    }
}
