/*
 * Returns book-name placeholders for a search section from a JSON copy cached under
 * "placeholder_list:<section>", parsed with PlaceholderListModelJsonAdapter. It refreshes that
 * copy in the background when it is absent or older than repository.oneDayMillis. The refresh
 * writes both the JSON and a "<key>:time" timestamp through the default MMKV instance and
 * invalidates "placeholder_list", so the new list is seen only on a later call.
 */
package com.elritix.data.search

import app.cache.search.SearchCache
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter
import app.search.entity.BookName
import app.search.entity.PlaceholderList

class SearchDataRepositorySearchPlaceholderListClosure(
    private val section: Int?,
    private val repository: SearchDataRepository,
    private val num: Int?,
) : () -> PlaceholderList {
    override fun invoke(): PlaceholderList {
        val cache = repository.dependencies.store as SearchCache
        val s = section ?: cache.getSection()
        val key = "placeholder_list:$s"
        val json = cache.getString(key)
        // A blank string and JSON that parses to null both give an empty PlaceholderListModel;
        // only the blank case also sets time to 0 and so always forces a refresh.
        val (time, data) = if (json.isBlank()) {
            0L to PlaceholderListModel()
        } else {
            val time1 = MMKV.defaultMMKV().decodeLong("$key:time")
            val model1 =
                PlaceholderListModelJsonAdapter(cache.client.serializer).fromJson(json)
                    ?: PlaceholderListModel()
            time1 to model1
        }
        // Refresh the cached list in the background when missing or stale
        if (time == 0L || System.currentTimeMillis() - time > repository.oneDayMillis) {
            // A null num is sent as 0.
            repository.dependencies.commentStore.api.getPlaceholderList(s, num ?: 0)
                .doOnSuccess {
                    val store = repository.dependencies.store as SearchCache
                    val saveKey = "placeholder_list:$s"
                    val value = PlaceholderListModelJsonAdapter(store.client.serializer).toJson(it)
                    MMKV.defaultMMKV().encode(saveKey, value)
                    MMKV.defaultMMKV().encode("$saveKey:time", System.currentTimeMillis())
                    RxStore.invalidate("placeholder_list")
                }
                .compose(SingleErrorResolver())
                .subscribe({ }, { })
        }
        return PlaceholderList(data.list.map { BookName(it.bookName) })
    }

}
