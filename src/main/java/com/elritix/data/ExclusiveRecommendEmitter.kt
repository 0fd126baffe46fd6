/*
 * Emits channel recommendations cache-first. subscribe reads a JSON list and its saved time from
 * cache keys built from the section, channel and user id. It emits the cached list when that list
 * is non-empty and force is false. It then either completes, if the cache is still fresh, or
 * requests the channel from the network. The success and error closures receive the emitter, so
 * any later emission or completion is left to them. The request is subscribed here,
 * fire-and-forget.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.cache.keyPrefix
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

class ExclusiveRecommendEmitter(
    val typeId: Int?,
    val owen: StoreDataRepository,
    val channelId: String,
    val force: Boolean,
) : FlowableOnSubscribe<List<StoreRecommendModel>> {
    @Throws(IOException::class)
    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        owen.dataSource.run {
            // A null typeId falls back to the section stored in the cache; the same fallback picks
            // the request section below.
            val sectionId = typeId ?: cache.getSection()
            val userId = getUserId().toString()
            val prefix = cache.keyPrefix()
            val cacheValue =
                cache.getString("$prefix:exclusive_recommend_${sectionId}_${channelId}_$userId", "")
            // A blank cached string yields time 0 and no list, which counts as empty below.
            val record: Pair<Long, List<StoreRecommendModel>?> = if (cacheValue.isBlank()) {
                Pair(0L, null)
            } else {
                val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = cache.client.serializer.adapter<List<StoreRecommendModel>>(type).fromJson(cacheValue)
                Pair(
                    cache.getLong("$prefix:exclusive_recommend_time${sectionId}_${channelId}_$userId"),
                    list
                )
            }
            val time = record.first
            val storeRecommendModelList = record.second
            val isCacheEmpty = storeRecommendModelList == null ||
                    storeRecommendModelList.isEmpty()
            if (!isCacheEmpty && !force) {
                emitter.onNext(storeRecommendModelList!!)
            }
            val cacheTime: Long = if (force) {
                owen.forceCacheMillis
            } else {
                owen.minCacheMillis
            }
            // Fresh means a valid stored time plus the chosen window is not yet past; for example,
            // with a 10-minute window and a time saved 5 minutes ago, it completes without a
            // request.
            if (time.isValidTimestamp() && time + cacheTime >= System.currentTimeMillis() && !isCacheEmpty) {
                emitter.onComplete()
            } else {
                val requestSection = typeId ?: cache.getSection()
                val single = network.api.getChannelRecommend(channelId, requestSection)
                val transformed = ExceptionTransform.transform(single)
                val saved = transformed.doOnSuccess(
                    StoreDataRepositoryGetExclusiveRecommendClosure1x1(owen, sectionId, channelId, emitter)
                )
                val handled = saved.doOnError(
                    StoreDataRepositoryGetExclusiveRecommendClosure1x2(storeRecommendModelList, force, emitter)
                )
                // doOnError lets the closure see the error first; onErrorComplete then turns it
                // into completion, so the bare subscribe() has no error to deliver.
                val completable = handled.ignoreElement().onErrorComplete()
                completable.subscribe()
            }
        }
    }
}
