/*
 * Reads and writes cached data in MMKV. Simple typed values go to the default instance, while
 * catalogs, chapter details and paragraph comments go to per-book instances. Structured values are
 * converted to and from JSON with adapters built on client.serializer. Keys for language-dependent
 * data start with the stored language.
 */
package com.elritix.data.cache

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import org.json.JSONObject
import json.JsonUtil

class CacheStore(val client: CacheClient) {


    val catchLogsKey: String = "catch_logs"

    fun getChapterList(bookId: Int): List<SimpleChapterModel>? {
        // The catalog is stored under the book id inside that book's own catalog instance. A
        // missing entry returns null.
        val json = CacheClient.catalogStore(bookId).decodeString(bookId.toString()) ?: return null
        val adapter = SimpleBookCatalogModelJsonAdapter(client.serializer)
        return adapter.fromJson(json)?.data
    }

    fun getChapterDetail(bookId: Int, chapterId: Int): ChapterDetailModel? {
        // Chapter details are keyed by chapter id, matching the data.id key written by
        // saveChapterDetail.
        val json = CacheClient.chapterStore(bookId).decodeString(chapterId.toString()) ?: return null
        val adapter = ChapterDetailModelJsonAdapter(client.serializer)
        return adapter.fromJson(json)
    }

    fun getLanguage() = getString("system:lang", "")

    /**
     * The default comes before the key here, unlike getString and getBoolean.
     */
    fun getInt(def: Int, key: String): Int {
        return MMKV.defaultMMKV().decodeInt(key, def)
    }

    /**
     * There is no explicit default, so MMKV returns 0 for a missing key.
     */
    fun getLong(key: String): Long {
        return MMKV.defaultMMKV().decodeLong(key)
    }

    fun getString(key: String, def: String): String {
        return MMKV.defaultMMKV().decodeString(key, def) ?: def
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, def)
    }

    fun getSection(): Int {
        // Returns -1 when no section has been stored.
        return getInt(-1, "section")
    }

    fun getShieldedChapters(bookId: Int): List<Int> {
        // Stored as a JSON list of boxed integers. A blank value or a null parse result gives an
        // empty list.
        val json = getString("shield_chapters:$bookId", "")
        return if (json.isBlank()) {
            emptyList()
        } else {
            JsonUtil.fromJsonList(client.serializer, Int::class.javaObjectType, json)?.map {
                it.toInt()
            } ?: emptyList()
        }
    }


    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val json = getString(key, "")
        // The caller chooses the key; a missing or blank value gives null instead of a parse.
        return if (json.isBlank()) null
        else UserVipOwnerModelJsonAdapter(client.serializer).fromJson(json)
    }


    /**
     * The value comes before the key, unlike putString and putBoolean.
     */
    fun putLong(value: Long, key: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putString(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun saveActOperation(
        time: Long,
        page: Int,
        pageSize: Int,
        data: ActOperationListModel
    ) {
        val lang = getLanguage()
        val json = ActOperationListModelJsonAdapter(client.serializer).toJson(data)
        // With language "en", page 2 and pageSize 20, this writes "en:2-20:act_operation_time" and
        // "en:2-20:act_operation".
        putLong(time, "$lang:$page-$pageSize:act_operation_time")
        putString("$lang:$page-$pageSize:act_operation", json)
    }

    fun saveChapterDetail(bookId: Int, data: ChapterDetailModel) {
        val adapter = ChapterDetailModelJsonAdapter(client.serializer)
        CacheClient.chapterStore(bookId).encode(data.id.toString(), adapter.toJson(data))
    }

    fun saveChapterComments(
        bookId: Int,
        chapterId: Int,
        data: Map<String, Int>,
        time: Long,
        page: Int
    ) {
        // The paragraph map is saved as a JSON object per chapter in a separate per-book instance.
        // The timestamp is saved per page in the default instance; for example, book 3, chapter
        // 12, page 1 gives "book:3:chapter:12:comments_time:1".
        MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
            .encode(chapterId.toString(), JSONObject(data).toString())
        putLong(
            time,
            "book:$bookId:chapter:$chapterId:comments_time:$page"
        )
    }

    fun saveShieldedChapters(bookId: Int, chapters: List<Int>) {
        // Writes under the same key and with the same boxed Int type that getShieldedChapters
        // reads.
        putString(
            "shield_chapters:$bookId",
            JsonUtil.toJsonList(
                client.serializer,
                Int::class.javaObjectType,
                chapters.map { it })
        )
    }


}
