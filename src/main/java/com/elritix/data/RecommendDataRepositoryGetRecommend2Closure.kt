/*
 * A singleton mapping function that converts a Recommend2Model into a RecommendBlock with
 * mapRecommend2.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import app.mapper.mapRecommend2
import app.model.RecommendBlock

internal object RecommendDataRepositoryGetRecommend2Closure : Function1<Recommend2Model, RecommendBlock> {
    override fun invoke(model: Recommend2Model): RecommendBlock {
        return model.mapRecommend2()
    }
}
