/*
 * Emits cached recommendations for one page, tab and user, then decides whether to refetch them.
 * The cached JSON and its time are read from prefixed keys that embed appPage, the tab or section
 * id, and the user id. Non-empty cached data is emitted before the freshness check. When the check
 * fails, the network call runs and its closures receive the emitter along with the same page and
 * tab values.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class RecommendWithCacheOnSubscribe(
    val tabId: Int?,
    val repository: RecommendDataRepository,
    val appPage: String,
    val sectionId: Int?
) : FlowableOnSubscribe<RecommendModel> {

    override fun subscribe(emitter: FlowableEmitter<RecommendModel>) {
        val coreStore = repository.context
        val local = tabId ?: coreStore.cache.getSection()
        // The user id is part of both keys, so each user has separate cache entries for the same
        // page and tab.
        val userId = coreStore.getUserId().toString()
        val (time, oldData) = coreStore.cache.run {
            val prefix = keyPrefix()
            // For example, appPage "home", tab 3 and user 42 read the key
            // "prefix:home:recommend:3_42" and the time key "prefix:home:recommend_time:3_42".
            val text = getString("$prefix:$appPage:recommend:${local}_$userId", "")
            if (text.isBlank()) {
                0L to RecommendModel()
            } else {
                val v = getLong("$prefix:$appPage:recommend_time:${local}_$userId")
                v to (RecommendModelJsonAdapter(client.serializer).fromJson(text)
                    ?: RecommendModel())
            }
        }
        // Null or empty data is not emitted, so subscribers get only a real cached list first.
        if (!oldData.data.isNullOrEmpty()) {
            emitter.onNext(oldData)
        }
        // Completes without a network call only when the stored time passes isValidTimestamp,
        // falls within cacheExpiryMs, and the data is non-empty.
        if (time.isValidTimestamp()
            && time + repository.cacheExpiryMs >= System.currentTimeMillis()
            && !oldData.data.isNullOrEmpty()
        ) {
            emitter.onComplete()
            return
        }
        // The request sends sectionId separately, while the closures receive local and appPage,
        // the same values the cache keys use.
        coreStore.network.api.getRecommend(appPage, local, sectionId)
            .compose(SingleErrorResolver())
            .doOnSuccess(RecommendDataRepositoryGetRecommendWithCacheClosure1x1(repository, local, appPage, emitter))
            .doOnError(RecommendDataRepositoryGetRecommendWithCacheClosure1x2(oldData, emitter))
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }
}
