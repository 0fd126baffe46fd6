/*
 * A success callback for a sectioned RecommendModel: it caches the model with the time, sect,
 * appPage and user id, then emits it once and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.cache.cacheRecommend
import io.reactivex.Emitter

// Caches the fresh result for the current user before emitting it.
internal class RecommendDataRepositoryGetRecommendWithCacheClosure1x1(
    private val repository: RecommendDataRepository,
    private val sect: Int,
    private val appPage: String,
    private val emitter: Emitter<RecommendModel>
) : Function1<RecommendModel, Unit> {
    override fun invoke(model: RecommendModel) {
        // Unlike the Recommend2 variant, this call also passes sect, placed ahead of appPage.
        repository.context.cache.cacheRecommend(
            model,
            System.currentTimeMillis(),
            sect,
            appPage,
            repository.context.getUserId().toString()
        )
        // If the cache write throws, this is never reached and nothing is emitted.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
