/*
 * Converts a chapter-download list response into the app's ChapterDownloadList in one pass.
 * Chapter options keep the order in which the response gives them.
 */
package com.elritix.data

import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import com.elritix.data.network.model.ChapterDownloadListModel

/**
 * Maps every chapter option field by field, so an empty chapter list gives an empty list.
 * wholeSubscribe, dedicatedPremium and defaultSelected are passed through unchanged.
 */
internal object BookDataRepositoryGetListChapterDownloadClosure : Function1<ChapterDownloadListModel, ChapterDownloadList> {
    /**
     * Named arguments bind each field to the model property of the same name, so a change in
     * constructor order cannot swap prices. realPrice, originPrice and the discount values are
     * copied as they come, with no recalculation here.
     */
    override fun invoke(it: ChapterDownloadListModel): ChapterDownloadList {
        // map builds a new list of the same length and order, so an index in the result points at
        // the same option as in the response.
        return ChapterDownloadList(
            data = it.data.map { item ->
                ChapterDownloadItem(
                    chapterNum = item.chapterNum,
                    chapterTitle = item.chapterTitle,
                    chapterCodeDesc = item.chapterCodeDesc,
                    count = item.count,
                    discount = item.discount,
                    discountRelief = item.discountRelief,
                    ifDiscountPrice = item.ifDiscountPrice,
                    originPrice = item.originPrice,
                    realPrice = item.realPrice,
                    discountReliefZH = item.discountReliefZH,
                    chapterId = item.chapterId
                )
            },
            wholeSubscribe = it.wholeSubscribe,
            dedicatedPremium = it.dedicatedPremium,
            defaultSelected = it.defaultSelected
        )
    }
}
