/*
 * Converts a TopicRecommendModel into a TopicRecommend that keeps the title and maps each data
 * item, in order, through mapStoreRecommend.
 */
package com.elritix.data

import com.elritix.data.network.model.TopicRecommendModel
import app.mapper.mapStoreRecommend
import app.model.TopicRecommend

internal object RecommendDataRepositoryGetTopicRecommendClosure :
    Function1<TopicRecommendModel, TopicRecommend> {
    override fun invoke(model: TopicRecommendModel): TopicRecommend {
        return TopicRecommend(model.title, model.data.map { it.mapStoreRecommend() })
    }
}
