/*
 * The list and its timestamp are written before the emitter is signalled, so a subscriber reacting
 * to onNext already finds both in the cache.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.GenreModel
import io.reactivex.Emitter
import json.JsonUtil

/** Caches the genres of a section together with the time they were stored, then emits them. */
internal class RecommendDataRepositoryGetGenreClosure1x1(
    private val repository: RecommendRepository,
    private val sectionId: Int,
    private val emitter: Emitter<List<GenreModel>>
) : (List<GenreModel>) -> Unit {
    override fun invoke(list: List<GenreModel>) {
        val cache = repository.context.cache
        val prefix = cache.keyPrefix()
        // With prefix "p" and section 3 the list goes under "p:genre:3" and the time under
        // "p:p:genre:3:time", because timeKey wraps the already prefixed plain key.
        val plainKey = "$prefix:genre:$sectionId"
        val json = JsonUtil.toJsonList(cache.client.serializer, GenreModel::class.java, list)
        cache.putString(plainKey, json)
        val timeKey = "$prefix:$plainKey:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // onNext is followed by onComplete, so each call delivers exactly one list and ends the
        // stream.
        emitter.onNext(list)
        emitter.onComplete()
    }
}
