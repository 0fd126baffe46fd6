/*
 * Sends report requests through store.network.api, maps each response to a domain model and wraps
 * every Single with ExceptionTransform.transform. Only reportChapter touches local state, updating
 * the cached shielded chapters before it invalidates the "book_shield_list" key.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import app.mapper.mapComplaintChapter
import app.model.ComplaintChapter
import app.model.Message
import app.remote.BookReportRepository
import io.reactivex.Single

class BookReportDataRepository(val store: CoreStore) : BookReportRepository {

    fun reportChapter(bookId: Int, chapterId: Int, type: Int): Single<ComplaintChapter> {
        return ExceptionTransform.transform(store.network.api.reportChapter(bookId, chapterId, type).map {
            // A successful report adds the chapter to the book's shielded chapters
            if (it.data.shield == 1) {
                val oldData = store.cache.getShieldedChapters(bookId)
                // A null or empty cache starts a fresh one-item list, and a chapter id already in
                // the list is added again, since no duplicate check is made.
                if (oldData.isNullOrEmpty()) {
                    store.cache.saveShieldedChapters(bookId, listOf(chapterId))
                } else {
                    // Builds a new list rather than changing the one read from the cache.
                    val newData = ArrayList<Int>()
                    newData.addAll(oldData)
                    newData.add(chapterId)
                    store.cache.saveShieldedChapters(bookId, newData)
                }
                // Runs after the save, so anything that reloads under this key reads the updated
                // list.
                RxStore.invalidate("book_shield_list")
            }
            it.mapComplaintChapter()
        })
    }

    override fun reportBookContent(book: Int, type: String): Single<Message> {
        return ExceptionTransform.transform(store.network.api.getCommentsByBook(book, 0, type).map {
            it.toMessage()
        })
    }

    override fun reportComment(book: Int, chapter: Int): Single<ComplaintChapter> {
        return ExceptionTransform.transform(store.network.api.getChapterComments(book, chapter).map {
            it.mapComplaintChapter()
        })
    }
}
