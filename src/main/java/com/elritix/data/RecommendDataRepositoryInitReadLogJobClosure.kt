/*
 * Turns each recommended book in a RecommendModel into a BookAndExtensionModel paired with a new
 * extension record. It then stores the whole list as JSON in the context cache, under a key tied
 * to the current user.
 */
package com.elritix.data

import com.elritix.data.network.model.BookAndExtensionModel
import com.elritix.data.network.model.BookExtensionModel
import com.elritix.data.network.model.RecommendModel
import json.JsonUtil

internal class RecommendDataRepositoryInitReadLogJobClosure(private val repository: RecommendRepository) :
    (RecommendModel) -> Unit {
    override fun invoke(model: RecommendModel) {
        val pref = repository.context.cache
        val uid = repository.context.getUserId()
        // Every entry gets the same fixed extension fields and user id. Only the book id and
        // timestamp vary, with the timestamp in seconds: 1700000123456 ms becomes 1700000123.
        val markList = model.data.map {
            BookAndExtensionModel(
                it,
                BookExtensionModel(
                    it.id,
                    0,
                    1,
                    0,
                    "",
                    System.currentTimeMillis() / 1000L,
                    false,
                    false,
                    uid,
                    false,
                    "",
                    "",
                )
            )
        }.toList()
        // The key is built from the uid, so uid 42 gives init_read_history_42.
        pref.putString("init_read_history_$uid", JsonUtil.toJsonList(pref.client.serializer, BookAndExtensionModel::class.java, markList))
    }
}
