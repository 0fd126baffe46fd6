/*
 * Maps an author note network model to the domain type field by field. The chapter id, avatar,
 * author name and note text are copied unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterAuthorWordModel
import app.model.ChapterAuthorWord

internal object BookDataRepositoryGetChapterAuthorWordClosure1x2 : (ChapterAuthorWordModel) -> ChapterAuthorWord {
    override fun invoke(it: ChapterAuthorWordModel): ChapterAuthorWord {
        return ChapterAuthorWord(
            chapterId = it.chapterId,
            authorAvatar = it.authorAvatar,
            authorName = it.authorName,
            authorWord = it.authorWord
        )
    }
}
