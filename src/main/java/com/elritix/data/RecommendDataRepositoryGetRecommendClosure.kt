/*
 * A singleton mapping function that turns a RecommendModel into the app Recommend via
 * mapRecommend.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import app.mapper.mapRecommend
import app.model.Recommend

internal object RecommendDataRepositoryGetRecommendClosure : Function1<RecommendModel, Recommend> {
    override fun invoke(model: RecommendModel) = model.mapRecommend()
}
