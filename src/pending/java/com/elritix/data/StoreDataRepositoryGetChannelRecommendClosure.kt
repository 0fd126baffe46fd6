package com.elritix.data

import com.elritix.data.network.model.SubRecommendModel
import mapper.mapSubRecommend
import model.SubRecommend

/**
 * Turns a sub-recommend network model into its domain form via mapSubRecommend.
 */
internal object StoreDataRepositoryGetChannelRecommendClosure :
    (SubRecommendModel) -> SubRecommend {
    override fun invoke(it: SubRecommendModel): SubRecommend {
        return it.mapSubRecommend()
    }
}
