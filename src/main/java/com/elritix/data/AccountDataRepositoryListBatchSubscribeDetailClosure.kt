/*
 * Maps network batch-subscription records to domain BatchSubscribeDetail objects, copying book id,
 * chapter id, time and chapter title.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeDetailModel
import app.model.BatchSubscribeDetail

internal object AccountDataRepositoryListBatchSubscribeDetailClosure : (List<BatchSubscribeDetailModel>) -> List<BatchSubscribeDetail> {
    override fun invoke(list: List<BatchSubscribeDetailModel>): List<BatchSubscribeDetail> {
        // The output keeps the input's order and size, and an empty list gives an empty list.
        return list.map {
            BatchSubscribeDetail(it.bookId, it.chapterId, it.time, it.chapterTitle)
        }
    }
}
