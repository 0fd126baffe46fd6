/*
 * Error handler for recommendations: it fails only when a refresh was requested and nothing was
 * held; otherwise it completes without emitting anything.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.Emitter

internal class StoreDataRepositoryGetStoreRecommendClosure1x2(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
