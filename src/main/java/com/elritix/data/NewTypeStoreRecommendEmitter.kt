/*
 * Emits store recommendations of a new type, cache-first. subscribe reads a JSON list and its
 * saved time from cache keys built from the section and user id. It emits the cached list when
 * that list is non-empty and force is false. It then completes if the cache is fresh; otherwise it
 * requests recommendations from the network with a sort type adjusted by the user's registration
 * time. The success and error closures receive the emitter and decide any further emission. Errors
 * are swallowed after the error closure runs.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.cache.keyPrefix
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

class NewTypeStoreRecommendEmitter(
    val recommendType: Int?,
    val owen: StoreDataRepository,
    val force: Boolean,
    val sortType: Int,
) : FlowableOnSubscribe<List<StoreRecommendModel>> {
    @Throws(IOException::class)
    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        owen.dataSource.run {
            val sectionId = recommendType ?: cache.getSection()
            val userId = getUserId().toString()
            val prefix = cache.keyPrefix()
            val cacheValue = cache.getString(prefix + ":store_recommend_new_type" + sectionId + "_" + userId, "")
            // A blank cached string yields time 0 and no list, which counts as empty and forces a
            // request.
            val record: Pair<Long, List<StoreRecommendModel>?> = if (cacheValue.isBlank()) {
                Pair(0L, null)
            } else {
                val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = cache.client.serializer.adapter<List<StoreRecommendModel>>(type).fromJson(cacheValue)
                Pair(
                    cache.getLong(prefix + ":store_recommend_new_type_time" + sectionId + "_" + userId),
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
            // force picks forceCacheMillis as the freshness window, otherwise minCacheMillis; the
            // window is used only in the freshness check below.
            val cacheTime: Long = if (force) {
                owen.forceCacheMillis
            } else {
                owen.minCacheMillis
            }
            var type2: Int = sortType
            // For example, a user registered an hour ago sends 1 and one registered two days ago
            // sends 0; with no user, 1 is sent unchanged, and other sort types pass through as
            // given.
            if (type2 == 1) {
                val currentUser = user
                if (currentUser != null) {
                    // only users registered within the last day keep the sort type
                    type2 = if (System.currentTimeMillis() < currentUser.regTime + 86400000) 1 else 0
                }
            }
            if (time.isValidTimestamp() && time + cacheTime >= System.currentTimeMillis() && !isCacheEmpty) {
                emitter.onComplete()
            } else {
                val single = network.api.getNewTypeStoreRecommend(sectionId, type2)
                val transformed = ExceptionTransform.transform(single)
                val saved = transformed.doOnSuccess(
                    StoreDataRepositoryGetNewTypeStoreRecommendClosure1x1(owen, sectionId, emitter)
                )
                // Unlike the success closure, the error closure is given the cached list and the
                // emitter but not the owner or section.
                val handled = saved.doOnError(
                    StoreDataRepositoryGetNewTypeStoreRecommendClosure1x2(storeRecommendModelList, emitter)
                )
                val completable = handled.ignoreElement().onErrorComplete()
                completable.subscribe()
            }
        }
    }
}
