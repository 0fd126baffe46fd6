/*
 * Stateless single-item mapper that delegates the whole conversion to mapSubRecommend.
 */
package com.elritix.data

import app.mapper.mapSubRecommend
import app.model.SubRecommend
import com.elritix.data.network.model.SubRecommendModel

internal object StoreDataRepositoryGetSubRecommendClosure : (SubRecommendModel) -> SubRecommend {
    override fun invoke(it: SubRecommendModel) = it.mapSubRecommend()
}
