package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailModel
import content.codec.ChapterContentDecoder

/**
 * Holds the book id because decoding needs it and the chapter model supplies only its own id.
 */
internal class RemoteProviderGetChapterClosure(
    private val bookId: Int
) : (ChapterDetailModel) -> ChapterDetailModel {
    // Replaces the chapter body with its decoded text, keyed by book and chapter ids.
    override fun invoke(it: ChapterDetailModel): ChapterDetailModel =
        it.copy(content = String(ChapterContentDecoder.decode(bookId, it.id, it.content)))
}
