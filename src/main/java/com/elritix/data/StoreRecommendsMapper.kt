/*
 * Maps network store recommends one by one with mapStoreRecommend, keeping order and size. An
 * empty list gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.mapper.mapStoreRecommend
import app.model.StoreRecommend

internal object StoreRecommendsMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(models: List<StoreRecommendModel>): List<StoreRecommend> =
        models.map { it.mapStoreRecommend() }
}
