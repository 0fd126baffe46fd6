/*
 * Converts a network FreeOrderModel into the app-level FreeOrder in one pass, building each nested
 * chapter, event and recommendation object field by field.
 */
package com.elritix.data.drawer

import app.mapper.map
import com.elritix.data.drawer.network.model.FreeOrderModel
import app.freeorder.EventInfo
import app.freeorder.FreeOrder
import app.freeorder.FreeOrderChapter
import app.freeorder.RecommendBook
import app.freeorder.RecommendBooks

/**
 * Holds no state, so the single instance can be shared and invoked by any caller.
 */
internal object DrawerDataRepositoryGetFreeOrderClosure2 : (FreeOrderModel) -> FreeOrder {
    /**
     * Fields are passed by position, so each call must follow the target constructor's parameter
     * order; covers go through the imported map() extension, and both lists keep source order and
     * length, so an empty list yields an empty list.
     */
    override fun invoke(it: FreeOrderModel): FreeOrder =
        FreeOrder(
            it.chapterList.map {
                FreeOrderChapter(
                    it.bookId,
                    it.chapterId,
                    it.bookCover.map(),
                    it.bookName,
                    it.chapterTitle,
                    it.status,
                    it.endTime,
                    it.countDown
                )
            },
            EventInfo(
                it.eventInfo.eventId,
                it.eventInfo.eventName,
                it.eventInfo.bannerImg,
                it.eventInfo.deepLink
            ),
            RecommendBooks(
                it.recommendBooks.name,
                it.recommendBooks.posType,
                it.recommendBooks.posId,
                it.recommendBooks.title,
                it.recommendBooks.tjNum,
                it.recommendBooks.deepLink,
                it.recommendBooks.data.map { RecommendBook(it.bookId, it.bookName, it.bookCover.map()) }
            )
        )
}
