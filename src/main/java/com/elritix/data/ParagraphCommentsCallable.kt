/*
 * Returns paragraph comment counts for a chapter, taken from a per-book MMKV store when fresh and
 * otherwise fetched from the network. call decodes the stored JSON object into an
 * insertion-ordered map of key to Int. It pairs that map with a comments time read from the cache
 * under a key built from the book, chapter and user. A fresh map is returned with Single.just.
 * Otherwise the network result passes through the success closure built from the owner, book and
 * chapter.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.tencent.mmkv.MMKV
import io.reactivex.Single
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class ParagraphCommentsCallable(
    val owner: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
) : Callable<Single<Map<String, Int>>> {
    @Throws(JSONException::class)
    override fun call(): Single<Map<String, Int>> {
        owner.dataSource.run {
            var isValid = false
            val userId = getUserId()
            val value = MMKV.mmkvWithID("book:$bookId:chapter:paragraph").decodeString(chapterId.toString())
            // A missing or empty stored string gives time 0 and no map, which never counts as
            // fresh.
            val record: Pair<Long, Map<String, Int>?> = if (value.isNullOrEmpty()) {
                Pair(0L, null)
            } else {
                val keyTime = cache.getLong("book:$bookId:chapter:$chapterId:comments_time:$userId")
                val map = LinkedHashMap<String, Int>()
                val jsonObject = JSONObject(value)
                for (key in jsonObject.keys()) {
                    // Each value is cast to Int, so a stored value that is not an integer makes
                    // call throw a ClassCastException.
                    map[key] = jsonObject.get(key) as Int
                }
                Pair(keyTime, map)
            }
            val keyTime = record.first
            val map = record.second
            // Fresh means a time was stored and it is within cacheExpiryMillis of now;
            // for example, with a 30-minute expiry, a time stored 29 minutes ago is still fresh.
            if (keyTime > 0 && keyTime + owner.cacheExpiryMillis >= System.currentTimeMillis() && map != null) {
                isValid = true
            }
            return if (isValid) {
                Single.just(map!!)
            } else {
                val single = network.api.getParagraphComments(bookId, chapterId)
                val transformed = ExceptionTransform.transform(single)
                transformed.doOnSuccess(BookDataRepositoryGetParagraphCommentsClosure1x1(owner, bookId, chapterId)::invoke)
            }
        }
    }
}
