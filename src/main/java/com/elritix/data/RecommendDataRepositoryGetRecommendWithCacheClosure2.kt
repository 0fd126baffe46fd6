/*
 * A singleton mapping function that converts a RecommendModel into the app Recommend through
 * mapRecommend.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import app.mapper.mapRecommend
import app.model.Recommend

internal object RecommendDataRepositoryGetRecommendWithCacheClosure2 :
    Function1<RecommendModel, Recommend> {
    override fun invoke(model: RecommendModel) = model.mapRecommend()
}
