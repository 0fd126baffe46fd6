/*
 * Maps a plain chapter detail model straight to the domain type. Unlike the response-based
 * mappings, it applies no price override here.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.domain.model.ChapterDetail
import app.mapper.map as mapChapterDetail

internal object BookDataRepositoryGetChapterDetailNewClosure1x5 : (ChapterDetailModel) -> ChapterDetail {
    override fun invoke(it: ChapterDetailModel): ChapterDetail {
        return it.mapChapterDetail()
    }
}
