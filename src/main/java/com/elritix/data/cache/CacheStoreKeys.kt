package com.elritix.data.cache

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter

/** The language that starts the keys of cached lists, as in saveActOperation, so each language caches its own. */
fun CacheStore.keyPrefix(): String = getLanguage()

/** Stores a recommend list with its time under the keys that RecommendWithCacheOnSubscribe reads. */
fun CacheStore.cacheRecommend(model: RecommendModel, time: Long, sect: Int, appPage: String, userId: String) {
    putString("${keyPrefix()}:$appPage:recommend:${sect}_$userId", RecommendModelJsonAdapter(client.serializer).toJson(model))
    putLong(time, "${keyPrefix()}:$appPage:recommend_time:${sect}_$userId")
}
