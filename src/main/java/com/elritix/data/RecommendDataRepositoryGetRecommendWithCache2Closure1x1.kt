/*
 * A success callback for a Recommend2Model: the model is stored in the cache first, then emitted
 * as the only value before the emitter completes.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.cache.cacheRecommend2
import io.reactivex.Emitter

// Caches the fresh result for the current user before emitting it.
internal class RecommendDataRepositoryGetRecommendWithCache2Closure1x1(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val emitter: Emitter<Recommend2Model>
) : Function1<Recommend2Model, Unit> {
    override fun invoke(model: Recommend2Model) {
        // Passes the current epoch-millisecond time, appPage and the user id as a string along
        // with the model.
        repository.context.cache.cacheRecommend2(
            model,
            System.currentTimeMillis(),
            appPage,
            repository.context.getUserId().toString()
        )
        // If the cache call throws, neither of these emits runs.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
