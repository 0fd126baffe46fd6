/*
 * Stores a section's new genre list as JSON through its own adapter and records a timestamp. Only
 * afterwards does it signal the Flowable emitter, so the cache is filled before subscribers see
 * the value.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import com.elritix.data.cache.keyPrefix
import io.reactivex.FlowableEmitter

/** Caches the new genre list of a section together with the time it was stored, then emits it. */
internal class RecommendDataRepositoryGetNewGenreClosure1x1(
    private val repository: RecommendRepository,
    private val sectionId: Int,
    private val emitter: FlowableEmitter<NewGenreListModel>
) : (NewGenreListModel) -> Unit {
    override fun invoke(model: NewGenreListModel) {
        val cache = repository.context.cache
        val prefix = cache.keyPrefix()
        // With prefix "p" and section 3 the JSON goes under "p:newGenre:3" and the time under
        // "p:p:newGenre:3:time".
        val plainKey = "$prefix:newGenre:$sectionId"
        val json = NewGenreListModelJsonAdapter(cache.client.serializer)
                .toJson(model)
        cache.putString(plainKey, json)
        val timeKey = "$prefix:$plainKey:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // One onNext is followed by onComplete, so each call emits a single model and closes the
        // stream; nothing can be signalled on this emitter afterwards.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
