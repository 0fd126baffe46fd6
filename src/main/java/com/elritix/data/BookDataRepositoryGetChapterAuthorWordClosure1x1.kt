/*
 * Stores an author note model as JSON in an MMKV store named per book, keyed by chapter id. It
 * returns Unit, so it can serve as a side-effect step.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterAuthorWordModelJsonAdapter

internal class BookDataRepositoryGetChapterAuthorWordClosure1x1(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) :
    (ChapterAuthorWordModel) -> Unit {
    override fun invoke(model: ChapterAuthorWordModel) =
        with(repository) {
            val adapter: JsonAdapter<ChapterAuthorWordModel> =
                ChapterAuthorWordModelJsonAdapter(dataSource.cache.client.serializer)
            // Each book has its own store, so book 7, chapter 3 is written under key "3" in
            // "book:7:AuthorWord".
            val mmkv = MMKV.mmkvWithID("book:$bookId:AuthorWord")
            val json = adapter.toJson(model)
            // Encoding to an existing chapter key replaces the earlier JSON for that chapter.
            mmkv.encode(chapterId.toString(), json)
            Unit
        }
}
