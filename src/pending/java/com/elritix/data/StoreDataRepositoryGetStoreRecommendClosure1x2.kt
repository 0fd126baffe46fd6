package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import jd.f_2

internal class StoreDataRepositoryGetStoreRecommendClosure1x2(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: f_2<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Without a refresh or with existing data the error is dropped and the stream just
        // completes.
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
