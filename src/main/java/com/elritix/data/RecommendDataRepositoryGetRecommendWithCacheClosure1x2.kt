package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.Emitter

// Fails only when there is no cached data to fall back on.
internal class RecommendDataRepositoryGetRecommendWithCacheClosure1x2(
    private val recommend: RecommendModel,
    private val emitter: Emitter<RecommendModel>
) : Function1<Throwable, Unit> {
    /**
     * Cached data already emitted means the stream ends quietly instead of failing.
     */
    override fun invoke(e: Throwable) {
        // Null and empty data both count as no fallback.
        if (recommend.data.isNullOrEmpty()) {
            emitter.onError(e)
            return
        }
        emitter.onComplete()
    }
}
