/*
 * Converts a dedicated-coupon response into DedicatedData. The book and event parts are built
 * separately. When either part is null, a default-constructed object takes its place, so the
 * result always holds a non-null book and event.
 */
package com.elritix.data

import app.model.DedicatedBook
import app.model.DedicatedData
import app.model.DedicatedEvent
import com.elritix.data.network.model.DedicatedDataModel

internal object BookDataRepositoryGetDedicatedCouponInfoClosure2 : Function1<DedicatedDataModel, DedicatedData> {
    override fun invoke(it: DedicatedDataModel): DedicatedData {
        val book = it.book?.run {
            // Arguments are positional, so they must follow DedicatedBook's constructor order:
            // cover, id, name, subclass name, score.
            DedicatedBook(
                bookCover,
                bookId,
                bookName,
                subclassName,
                bookScore
            )
        } ?: DedicatedBook()

        // A missing event falls back to DedicatedEvent() in the same way as the book.
        val event = it.event?.run {
            DedicatedEvent(
                eventId,
                prizeId,
                prizeValue,
            )
        } ?: DedicatedEvent()

        return DedicatedData(
            book, event
        )
    }
}
