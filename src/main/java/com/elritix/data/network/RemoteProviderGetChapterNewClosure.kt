package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailNewModel
import content.codec.ChapterContentDecoder

/**
 * Holds the book id because decoding needs it; the chapter id comes from the nested chapter.
 */
internal class RemoteProviderGetChapterNewClosure(
    private val bookId: Int
) : (ChapterDetailNewModel) -> ChapterDetailNewModel {
    // Replaces the nested chapter body with its decoded text, keyed by book and chapter ids.
    override fun invoke(it: ChapterDetailNewModel): ChapterDetailNewModel =
        it.copy(
            chapter = it.chapter.copy(
                content = String(
                    ChapterContentDecoder.decode(
                        bookId,
                        it.chapter.id,
                        it.chapter.content
                    )
                )
            )
        )
}
