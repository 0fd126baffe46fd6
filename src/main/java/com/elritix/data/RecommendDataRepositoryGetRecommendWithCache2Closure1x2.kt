package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import io.reactivex.Emitter

// Fails only on a refresh when there is no cached data to fall back on.
internal class RecommendDataRepositoryGetRecommendWithCache2Closure1x2(
    private val recommend: Recommend2Model,
    private val refresh: Boolean,
    private val emitter: Emitter<Recommend2Model>
) : Function1<Throwable, Unit> {
    /**
     * Outside a refresh, errors always end the stream normally.
     */
    override fun invoke(e: Throwable) {
        // Both conditions are required: empty cache and a requested refresh.
        if (recommend.data.isNullOrEmpty() && refresh) {
            emitter.onError(e)
            return
        }
        emitter.onComplete()
    }
}
