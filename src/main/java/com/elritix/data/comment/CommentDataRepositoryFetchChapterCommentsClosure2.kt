/*
 * Writes a fetched list of chapter comments to a per-chapter MMKV store as JSON, then records in
 * the default MMKV store when this user's copy was saved.
 */
package com.elritix.data.comment

import com.tencent.mmkv.MMKV
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.commentcache.CacheClient
import json.JsonUtil

internal class CommentDataRepositoryFetchChapterCommentsClosure2(
    private val repository: CommentDataRepository,
    private val chapterId: Int,
    private val userId: Int,
) : (List<CommentModel>) -> Unit {

    override fun invoke(list: List<CommentModel>) {
        val cacheDataSource = repository.dataSource
        val chapterId = chapterId
        // The time is taken before the write, so the stored time is never later than the moment
        // the cache was filled.
        val currentTimeMillis = System.currentTimeMillis()
        val userId = userId
        val cacheClient: CacheClient = cacheDataSource.cache
        val mmkv = MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        val json = JsonUtil.toJsonList(cacheClient.serializer, CommentModel::class.java, list)
        // The key is the chapter id, so each new fetch overwrites the list stored before it.
        mmkv.encode(chapterId.toString(), json)
        // Remember when this user's chapter-end comments were cached
        val key = "chapter:$chapterId:end_comments_time:$userId"
        MMKV.defaultMMKV().encode(key, currentTimeMillis)
    }
}
