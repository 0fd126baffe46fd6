/*
 * A singleton mapping function that converts a Recommend2Model into a RecommendBlock through
 * mapRecommend2.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import app.mapper.mapRecommend2
import app.model.RecommendBlock

internal object RecommendDataRepositoryGetRecommendWithCache2Closure2 :
    Function1<Recommend2Model, RecommendBlock> {
    override fun invoke(model: Recommend2Model) = model.mapRecommend2()
}
