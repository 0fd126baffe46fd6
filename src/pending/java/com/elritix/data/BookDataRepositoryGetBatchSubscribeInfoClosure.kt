package com.elritix.data

import app.model.ReadingStats
import com.elritix.data.network.model.BatchSubscribeInfoModel

/**
 * @see [BookDataRepository.getBatchSubscribeInfo]
 */
internal object BookDataRepositoryGetBatchSubscribeInfoClosure : (BatchSubscribeInfoModel) -> ReadingStats {
    override fun invoke(it: BatchSubscribeInfoModel): ReadingStats {
        // Field names differ between the layers: chapter titles become chapter names, and
        // dedicatedPremium is exposed as balance.
        return ReadingStats(
            startChapterName = it.startChapterTitle,
            endChapterName = it.endChapterTitle,
            count = it.count,
            price = it.price,
            discountPrice = it.discountPrice,
            balance = it.dedicatedPremium,
            discount = it.discount,
            discountText = it.discountText
        )
    }
}
