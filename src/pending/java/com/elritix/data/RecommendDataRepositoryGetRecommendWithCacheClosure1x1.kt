package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.Emitter

// Caches the fresh result for the current user before emitting it.
internal class RecommendDataRepositoryGetRecommendWithCacheClosure1x1(
    private val repository: RecommendDataRepository,
    private val sect: Int,
    private val appPage: String,
    private val emitter: Emitter<RecommendModel>
) : Function1<RecommendModel, Unit> {
    /**
     * The cache keys include sect, appPage and the user id, so users never share cached lists.
     */
    override fun invoke(model: RecommendModel) {
        repository.store.cacheStore.cacheRecommend(
            model,
            System.currentTimeMillis(),
            sect,
            appPage,
            repository.store.currentUserId().toString()
        )
        // Emits only after caching succeeds; a throwing cache write skips onNext and onComplete.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
