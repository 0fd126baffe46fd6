/*
 * Decodes every chapter's content in place from the book id, the chapter id and the current
 * content, then returns the same model instance rather than a copy.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import content.codec.ChapterContentDecoder

internal object RecommendDataRepositoryGetEndPageBooksClosure :
    (EndPageBookModel) -> EndPageBookModel {
    override fun invoke(model: EndPageBookModel): EndPageBookModel {
        model.chapters.forEach {
            val id = it.id
            val content = it.content
            // RecommendDataRepositoryGetEndPageBooksClosure2 copies content unchanged, so its
            // chapters carry decoded text only when this step has already run on the model.
            val encodedContent = ChapterContentDecoder.decode(model.bookId, id, content)
            it.content = String(encodedContent)
        }
        return model
    }
}
