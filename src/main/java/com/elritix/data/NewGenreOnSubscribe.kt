/*
 * Emits the cached genre list for one genre id and decides whether to fetch it again. The cached
 * JSON and its save time are read from the shared cache under prefixed keys. Any parsed copy is
 * emitted first. The stream then completes at once if that copy is under a day old. Otherwise the
 * network call runs and two closures receive the emitter.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

import java.util.concurrent.TimeUnit

class NewGenreOnSubscribe(
    val repository: RecommendDataRepository,
    val genreId: Int
) : FlowableOnSubscribe<NewGenreListModel> {

    override fun subscribe(emitter: FlowableEmitter<NewGenreListModel>) {
        val coreStore = repository.context
        val (time, oldData) = coreStore.cache.run {
            val prefix = keyPrefix()
            val key = "$prefix:newGenre:$genreId"
            val text = getString(key, "")
            // A blank entry gives null, so nothing is emitted first and the freshness check below
            // always falls through to the network.
            val newGenreListModel = if (text.isBlank()) {
                null
            } else {
                NewGenreListModelJsonAdapter(client.serializer).fromJson(text)
            }
            getLong("$prefix:$key:time") to newGenreListModel
        }
        if (oldData != null) {
            emitter.onNext(oldData)
        }
        // The cache is fresh for one day: data saved at 09:00 still completes here at 08:59 the
        // next day, and is refetched from 09:01.
        if (TimeUnit.DAYS.toMillis(1) + time >= System.currentTimeMillis() && oldData != null) {
            emitter.onComplete()
        } else {
            // Errors go to the error closure, and subscribe's error handler then drops them.
            coreStore.network.api.getNewGenre(genreId)
                .compose(SingleErrorResolver())
                .doOnSuccess(RecommendDataRepositoryGetNewGenreClosure1x1(repository, genreId, emitter))
                .doOnError(RecommendDataRepositoryGetNewGenreClosure1x2(oldData, emitter))
                .subscribe({ }, { })
        }
    }
}
