/*
 * Sends chapter issue reports and web error reports through the CoreStore's network API, and keeps
 * a JSON list of tokens in the cache. Both report calls build their request data, map each reply
 * to a Message, and pass the Single through ExceptionTransform.transform. setToken reads the list
 * stored under catchLogsKey, appends the token if it is missing, and writes the list back.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import app.model.Message
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.remote.ChapterService
import json.JsonUtil
import java.io.File

class IssueReportDataRepository(val sources: CoreStore) : ChapterService {

    /**
     * All ids are sent as strings in one form map; the reply is mapped through toMessage and wrapped
     * by ExceptionTransform.transform.
     */
    override fun reportChapterIssue(bookId: Int, chapterId: Int, feedType: Int, feedContent: String, chapterErrorContent: String): Single<Message> =
        ExceptionTransform.transform(
            sources.network.api
                .reportChapterIssues(
                    mapOf(
                        "book_id" to bookId.toString(),
                        "chapter_id" to chapterId.toString(),
                        "feed_type" to feedType.toString(),
                        "feed_content" to feedContent,
                        "chapter_error_content" to chapterErrorContent
                    )
                )
                .map { it.toMessage() }
        )

    /**
     * Adds the token to a list of distinct tokens stored as JSON. For example, a stored ["a"] with
     * token "b" becomes ["a","b"], while token "a" leaves the list as it is.
     */
    override fun setToken(token: String) {

        val key = sources.cache.catchLogsKey
        var value = sources.cache.getString(key, "")

        val split: List<String> = if (value.isBlank()) {
            listOf()
        } else {
            // If the stored value parses to null, the list starts empty, so the next write
            // replaces it with just this token.
            JsonUtil.fromJsonList(sources.cache.client.serializer, String::class.java, value) ?: listOf()
        }

        val list = split.toMutableList()

        val exists = list.contains(token)

        // Writes back only when the token is new, so repeated calls leave the cache as it is.
        if (!exists) {
            list.add(token)

            value = JsonUtil.toJsonList(sources.cache.client.serializer, String::class.java, list)

            sources.cache.putString(key, value)
        }
    }

    /**
     * Sends the content as a text/plain body together with the optional token. The image, when
     * given, goes in the "photo" form field; without one, null is passed for that part.
     */
    fun reportWebError(content: String, token: String?, image: File?): Single<Message> {

        val partImage = image?.let {
            MultipartBody.Part.createFormData(
                "photo", image.name, it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }
        val contentBody = content.toRequestBody("text/plain".toMediaTypeOrNull())
        return ExceptionTransform.transform(
            sources.network.api.reportWebError(contentBody, token, partImage)
                .map { it.toMessage() }
        )
    }
}
