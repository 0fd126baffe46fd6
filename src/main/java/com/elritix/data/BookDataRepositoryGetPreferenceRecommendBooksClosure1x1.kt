/*
 * Converts a preference-based recommendation response into BookRecommend. Each listed item becomes
 * a RecommendBook2, and the four section titles are copied next to the list. Most fields pass
 * through unchanged, and a few are renamed on the way.
 */
package com.elritix.data

import app.model.BookRecommend
import app.model.RecommendBook2
import app.mapper.map
import com.elritix.data.network.model.BookRecommendModel

internal object BookDataRepositoryGetPreferenceRecommendBooksClosure1x1 : Function1<BookRecommendModel, BookRecommend> {
    override fun invoke(it: BookRecommendModel): BookRecommend {
        // The model's id becomes bookId and its name becomes bookName, while the type, event,
        // prize and free-time fields keep their names. A null cover stays null because the image
        // mapping runs only when a cover is present.
        return BookRecommend(
            list = it.list.map { item ->
                RecommendBook2(
                    type = item.type,
                    bookId = item.id,
                    eventId = item.eventId,
                    prizeId = item.prizeId,
                    prizeValue = item.prizeValue,
                    freeEndTime = item.freeEndTime,
                    freeTimeLimit = item.freeTimeLimit,
                    bookName = item.name,
                    cover = item.cover?.let { image -> image.map() },
                    score = item.score,
                    status = item.status,
                    bookStatusName = item.bookStatusName,
                    className = item.className,
                    receiveMethod = item.receiveMethod,
                    receiveStatus = item.receiveStatus,
                )
            },
            dedicatedBookTitle = it.dedicatedBookTitle,
            freelimitBookTitle = it.freelimitBookTitle,
            adsFreelimitBookTitle = it.adsFreelimitBookTitle,
            ordinaryBookTitle = it.ordinaryBookTitle
        )
    }
}
