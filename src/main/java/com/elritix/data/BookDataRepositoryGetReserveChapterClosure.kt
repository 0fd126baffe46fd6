/*
 * Converts a paginated reserve-chapter response into the app's Pagination type, imported here
 * under the alias CommentPage. Each chapter's timing fields are copied, together with the paging
 * values total, next and nextToken.
 */
package com.elritix.data

import app.model.Pagination as CommentPage
import app.model.ReserveChapter
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReserveChapterModel

internal object BookDataRepositoryGetReserveChapterClosure : Function1<PaginationModel<ReserveChapterModel>, CommentPage<ReserveChapter>> {
    override fun invoke(it: PaginationModel<ReserveChapterModel>): CommentPage<ReserveChapter> {
        // The paging values pass through untouched, so a caller can request the following page
        // with the nextToken the server returned. Countdown and start/end times are copied raw,
        // without conversion.
        return CommentPage(
            data = it.data.map { item ->
                ReserveChapter(
                    appyTime = item.appyTime,
                    chapterId = item.chapterId,
                    endCountdown = item.endCountdown,
                    endTime = item.endTime,
                    isUserFree = item.isUserFree,
                    startCountdown = item.startCountdown,
                    startTime = item.startTime,
                    userFreeStatus = item.userFreeStatus
                )
            },
            total = it.total,
            next = it.next,
            nextToken = it.nextToken
        )
    }
}
