package com.elritix.data.cache

import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter

/** The language that starts the keys of cached lists, as in saveActOperation, so each language caches its own. */
fun CacheStore.keyPrefix(): String = getLanguage()

/** Stores a recommend list with its time under the keys that RecommendWithCacheOnSubscribe reads. */
fun CacheStore.cacheRecommend(model: RecommendModel, time: Long, sect: Int, appPage: String, userId: String) {
    putString("${keyPrefix()}:$appPage:recommend:${sect}_$userId", RecommendModelJsonAdapter(client.serializer).toJson(model))
    putLong(time, "${keyPrefix()}:$appPage:recommend_time:${sect}_$userId")
}

/** Stores a page's recommend blocks (the second recommend format) with their time, per user. */
fun CacheStore.cacheRecommend2(model: Recommend2Model, time: Long, appPage: String, userId: String) {
    putString("${keyPrefix()}:$appPage:recommend2:$userId", Recommend2ModelJsonAdapter(client.serializer).toJson(model))
    putLong(time, "${keyPrefix()}:$appPage:recommend2_time:$userId")
}
