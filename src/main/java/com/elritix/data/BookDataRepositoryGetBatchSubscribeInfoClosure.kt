/*
 * Copies a batch-subscribe quote from the network model into the app BatchSubscribeInfo field by
 * field with no conversion: the chapter range titles, chapter count, prices, premium, discount and
 * its display text.
 */
package com.elritix.data

import app.model.BatchSubscribeInfo
import com.elritix.data.network.model.BatchSubscribeInfoModel

/**
 * @see [BookDataRepository.getBatchSubscribeInfo]
 */
internal object BookDataRepositoryGetBatchSubscribeInfoClosure : (BatchSubscribeInfoModel) -> BatchSubscribeInfo {
    override fun invoke(it: BatchSubscribeInfoModel): BatchSubscribeInfo {
        return BatchSubscribeInfo(
            startChapterTitle = it.startChapterTitle,
            endChapterTitle = it.endChapterTitle,
            count = it.count,
            price = it.price,
            discountPrice = it.discountPrice,
            dedicatedPremium = it.dedicatedPremium,
            discount = it.discount,
            discountText = it.discountText
        )
    }
}
