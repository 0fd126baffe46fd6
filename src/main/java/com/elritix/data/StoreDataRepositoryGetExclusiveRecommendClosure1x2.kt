package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

/**
 * Error callback for exclusive recommendations; recommend is the previously cached list.
 */
internal class StoreDataRepositoryGetExclusiveRecommendClosure1x2(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Fall back to the cached list unless there is none and a refresh was requested
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            // Emits a cached list that is non-null but empty when refresh is false.
            recommend?.let { emitter.onNext(it) }
            emitter.onComplete()
        }
    }
}
