package com.elritix.data

import app.framework.common.ui.reader.ReaderCallbackDispatcher
import com.google.android.play.core.assetpacks.x0_2
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

class NewTypeStoreRecommendEmitter(
    val recommendType: Int?,
    val owen: StoreDataRepository,
    val force: Boolean,
    val sortType: Int,
) : jd.g_2<Any?> {
    /**
     * Emits the cached list first unless force is set, then completes if the cache is fresh, or
     * otherwise requests the list again from the network.
     */
    @Throws(IOException::class)
    override fun b(emitter: jd.f_2<Any?>) {
        owen.dataSource.run {
            val sectionId = recommendType ?: cache.getSectionId()
            val userId = getUserId().toString()
            val prefix = cache.keyPrefix()
            // The cache key combines the key prefix, section id and user id, so each section and
            // user has its own cache.
            val cacheValue = cache.getString(prefix + ":store_recommend_new_type" + sectionId + "_" + userId, "")
            val record: Pair<Long, List<StoreRecommendModel>?> = if (cacheValue.isBlank()) {
                Pair(0L, null)
            } else {
                val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = cache.store.moshi().adapter<Any>(type).fromJson(cacheValue) as List<StoreRecommendModel>?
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
                emitter.onNext(storeRecommendModelList)
            }
            // The freshness window is forceCacheMillis when forced and minCacheMillis otherwise.
            val cacheTime: Long = if (force) {
                owen.forceCacheMillis
            } else {
                owen.minCacheMillis
            }
            var type2: Int = sortType
            // Sort type 1 survives only for a user registered within the last 86400000 ms (24 h);
            // when there is no user, it stays 1.
            if (type2 == 1) {
                val currentUser = user
                if (currentUser != null) {
                    // only users registered within the last day keep the sort type
                    type2 = if (System.currentTimeMillis() < currentUser.registerTime + 86400000) 1 else 0
                }
            }
            if (x0_2.t(time) && time + cacheTime >= System.currentTimeMillis() && !isCacheEmpty) {
                emitter.onComplete()
            } else {
                val single = network.api.getNewTypeStoreRecommend(sectionId, type2)
                val transformed = androidx.concurrent.futures.b_2.f(single)
                val saved = io.reactivex.internal.operators.single.d_2(
                    transformed,
                    ReaderCallbackDispatcher(
                        29,
                        StoreDataRepositoryGetNewTypeStoreRecommendClosure1x1(owen, sectionId, emitter)
                    )
                )
                // On error, this closure receives the previously cached list, which may be null,
                // along with the emitter.
                val handled = io.reactivex.internal.operators.single.c_2(
                    saved,
                    ConsumerAdapter(6, StoreDataRepositoryGetNewTypeStoreRecommendClosure1x2(storeRecommendModelList, emitter))
                )
                val completable = io.reactivex.internal.operators.completable.e_2(handled)
                // Subscribes right away; results and errors reach the emitter only through the
                // closures.
                io.reactivex.internal.operators.completable.f_2(completable).e()
            }
        }
    }
}
