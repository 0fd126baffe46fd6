/*
 * Stores word lists per language in the default MMKV store. saveWords writes the list as JSON
 * under "lang:key" and the save time under "lang:key:time". loadCachedWords rebuilds the same keys
 * from the current "system:lang" value and reads both back.
 */
package app.cache.search

import com.tencent.mmkv.MMKV
import com.elritix.data.searchcache.CacheClient
import json.JsonUtil

class SearchCache(val client: CacheClient) {

    fun saveWords(key: String, words: List<String>) {
        val lang = getString("system:lang")
        val json = JsonUtil.toJsonList(client.serializer, String::class.java, words)
        MMKV.defaultMMKV().encode("$lang:$key", json)
        MMKV.defaultMMKV().encode("$lang:$key:time", System.currentTimeMillis())
    }

    fun loadCachedWords(key: String): Pair<Long, List<String>> {
        val lang = getString("system:lang")
        val json = getString("$lang:$key")
        // A missing or blank entry gives time 0 and no words, so callers can treat it as never
        // saved.
        return if (json.isBlank()) {
            Pair(0L, emptyList())
        } else {
            val words = JsonUtil.fromJsonList(client.serializer, String::class.java, json) ?: emptyList()
            val updated = MMKV.defaultMMKV().decodeLong("$lang:$key:time")
            Pair(updated, words)
        }
    }

    fun getString(key: String): String = MMKV.defaultMMKV().decodeString(key, "") ?: ""

    fun getSection(): Int = MMKV.defaultMMKV().decodeInt("section", 1)
}
