/*
 * Maps each StoreRecommendModel in the list to a StoreRecommend through mapStoreRecommend, keeping
 * order; an empty list yields an empty list.
 */
package com.elritix.data

import app.mapper.mapStoreRecommend
import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel

internal object RecommendDataRepositoryGetNewBooksClosure : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(list: List<StoreRecommendModel>): List<StoreRecommend> {
        return list.map { b -> b.mapStoreRecommend() }
    }
}
