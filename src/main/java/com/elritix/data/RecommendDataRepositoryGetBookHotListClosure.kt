/*
 * Converts a RecommendModel into a Recommend by delegating all field mapping to mapRecommend.
 */
package com.elritix.data

import app.mapper.mapRecommend
import app.model.Recommend
import com.elritix.data.network.model.RecommendModel

internal object RecommendDataRepositoryGetBookHotListClosure : (RecommendModel) -> Recommend {
    override fun invoke(model: RecommendModel): Recommend {
        return model.mapRecommend()
    }
}
