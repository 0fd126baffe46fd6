/*
 * Turns a SubRecommendModel into the app's SubRecommend by delegating entirely to the
 * mapSubRecommend extension.
 */
package com.elritix.data

import com.elritix.data.network.model.SubRecommendModel
import app.mapper.mapSubRecommend
import app.model.SubRecommend

internal object StoreDataRepositoryGetChannelRecommendClosure :
    (SubRecommendModel) -> SubRecommend {
    override fun invoke(it: SubRecommendModel): SubRecommend {
        return it.mapSubRecommend()
    }
}
