/*
 * Wraps one function and casts its result to a type chosen by index, so one class can serve many
 * mapping steps. Indexes 0 to 13 each have a fixed type, and any other index casts to MonthTicket.
 * All casts are nullable, so a null result passes through.
 */
package com.elritix.data

import functions.ErrorMapper
import app.model.ActOperationList
import app.model.AppVersionNew
import app.model.Book
import app.model.ChapterDownloadList
import app.model.ComplaintChapter
import app.model.MonthTicket
import app.model.NewBook
import app.model.RankingBookList
import app.model.RewardTopThree
import app.model.UserBadge
import rx.ChapterResult

class DispatchFunction(
    val index: Int,
    val func: (Any?) -> Any?
) : ErrorMapper {
    override fun apply(v: Any?): Any? {
        return when (index) {
            // For example, index 6 expects a Book, and a result of any other non-null type throws
            // ClassCastException. The List and ChapterResult casts check only the outer type,
            // because type arguments are erased.
            0 -> func.invoke(v) as List<*>?
            1 -> func.invoke(v) as ChapterResult<*>?
            2 -> func.invoke(v) as ActOperationList?
            3 -> func.invoke(v) as NewBook?
            4 -> func.invoke(v) as RewardTopThree?
            5 -> func.invoke(v) as ChapterDownloadList?
            6 -> func.invoke(v) as Book?
            7 -> func.invoke(v) as ComplaintChapter?
            8 -> func.invoke(v) as List<*>?
            9 -> func.invoke(v) as List<*>?
            10 -> func.invoke(v) as RankingBookList?
            11 -> func.invoke(v) as List<*>?
            12 -> func.invoke(v) as AppVersionNew?
            13 -> func.invoke(v) as UserBadge?
            else -> func.invoke(v) as MonthTicket?
        }
    }
}
