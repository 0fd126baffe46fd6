package com.elritix.data

import app.framework.common.ui.reader_group.TagConsumer
import com.google.android.play.core.assetpacks.x0_2
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

class ExclusiveRecommendEmitter(
    val typeId: Int?,
    val owen: StoreDataRepository,
    val channelId: String,
    val force: Boolean,
) : jd.g_2<Any?> {
    @Throws(IOException::class)
    override fun b(emitter: jd.f_2<Any?>) {
        owen.dataSource.run {
            // The cache key uses the section, channel and user, so a change in any of them misses
            // the cache.
            val sectionId = typeId ?: cache.getSectionId()
            val userId = getUserId().toString()
            val prefix = cache.keyPrefix()
            val cacheValue =
                cache.getString("$prefix:exclusive_recommend_${sectionId}_${channelId}_$userId", "")
            val record: Pair<Long, List<StoreRecommendModel>?> = if (cacheValue.isBlank()) {
                Pair(0L, null)
            } else {
                val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = cache.store.moshi().adapter<Any>(type).fromJson(cacheValue) as List<StoreRecommendModel>?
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
                emitter.onNext(storeRecommendModelList)
            }
            val cacheTime: Long = if (force) {
                owen.forceCacheMillis
            } else {
                owen.minCacheMillis
            }
            // Completes without a request only when a non-empty cache is still inside the window;
            // an empty cache always triggers a request.
            if (x0_2.t(time) && time + cacheTime >= System.currentTimeMillis() && !isCacheEmpty) {
                emitter.onComplete()
            } else {
                // This resolves to the same section as sectionId.
                val requestSection = typeId ?: cache.getSectionId()
                val single = network.api.getExclusiveRecommend(channelId, requestSection)
                val transformed = androidx.concurrent.futures.b_2.f(single)
                val saved = io.reactivex.internal.operators.single.d_2(
                    transformed,
                    TagConsumer(
                        StoreDataRepositoryGetExclusiveRecommendClosure1x1(owen, sectionId, channelId, emitter),
                        13
                    )
                )
                val handled = io.reactivex.internal.operators.single.c_2(
                    saved,
                    ExclusiveErrorAdapter(
                        StoreDataRepositoryGetExclusiveRecommendClosure1x2(storeRecommendModelList, force, emitter),
                        3
                    )
                )
                val completable = io.reactivex.internal.operators.completable.e_2(handled)
                io.reactivex.internal.operators.completable.f_2(completable).e()
            }
        }
    }
}
