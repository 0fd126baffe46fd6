/*
 * Maps the chapter inside a detail response to the domain chapter. It then overwrites the price
 * with the response's realUnlockPrice instead of the chapter's own value.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.domain.model.ChapterDetail
import app.mapper.map as mapChapterDetail

internal object BookDataRepositoryGetChapterDetailNewClosure1x2 : (ChapterDetailNewModel) -> ChapterDetail {
    override fun invoke(data: ChapterDetailNewModel): ChapterDetail {
        return data.run {
            chapter.mapChapterDetail().apply {
                price = realUnlockPrice
            }
        }
    }
}
