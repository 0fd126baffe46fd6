/*
 * Serializes a SplashModel to JSON with an adapter built on the cache client's serializer, then
 * stores it in the repository cache under a per-user key; nothing is returned or emitted.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter

internal class RecommendDataRepositoryFetchSplashRecommendClosure(private val repository: RecommendRepository) :
    (SplashModel) -> Unit {
    override fun invoke(model: SplashModel) {
        val cache = repository.context.cache
        val uid = repository.context.getUserId()
        // With prefix "p" and user id 42 the key is "p:splash:42", so each call replaces that
        // user's earlier entry.
        val key =
            "${cache.keyPrefix()}:splash:$uid"
        val json = SplashModelJsonAdapter(cache.client.serializer).toJson(model)
        cache.putString(key, json)
    }
}
