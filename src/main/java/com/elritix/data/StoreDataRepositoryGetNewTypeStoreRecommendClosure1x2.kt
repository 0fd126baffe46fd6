/*
 * Ends a failed new-type recommend fetch. The error is forwarded whenever recommend is null or
 * empty, because no refresh flag can suppress it. A non-empty list is emitted before completing.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class StoreDataRepositoryGetNewTypeStoreRecommendClosure1x2(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Fall back to the cached list when there is one
        if (recommend.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onNext(recommend)
            emitter.onComplete()
        }
    }
}
