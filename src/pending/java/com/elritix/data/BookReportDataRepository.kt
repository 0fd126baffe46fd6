package com.elritix.data

import androidx.fragment.app.m_2
import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.transform.RxStore
import mapper.mapComplaintChapter
import model.ComplaintChapter
import model.Message
import app.remote.CommentService
import rx.ApiSingle

class BookReportDataRepository(val store: CoreStore) : CommentService {

    fun reportChapter(bookId: Int, chapterId: Int, type: Int): ApiSingle<ComplaintChapter> {
        return m_2.f(store.network.api.reportChapter(bookId, chapterId, type).map {
            // A successful report adds the chapter to the book's shielded chapters
            if (it.status.code == 1) {
                // The cache holds the shielded chapter ids per book; null and empty both mean no
                // chapters are shielded yet.
                val oldData = store.cache.reportChapterList(bookId)
                if (oldData.isNullOrEmpty()) {
                    store.cache.updateReportChapterList(bookId, listOf(chapterId))
                } else {
                    // A fresh list is built rather than mutating the cached one; a chapter
                    // reported twice is appended again, so duplicates can appear.
                    val newData = ArrayList<Int>()
                    newData.addAll(oldData)
                    newData.add(chapterId)
                    store.cache.updateReportChapterList(bookId, newData)
                }
                // Posted only after the cache write, so listeners that reload the shield list see
                // the new chapter.
                RxStore.post("book_shield_list")
            }
            // Mapped regardless of status, so a failed report still reaches the caller.
            it.mapComplaintChapter()
        })
    }

    override fun reportBook(book: Int, type: String): ApiSingle<Message> {
        return m_2.f(store.network.api.getCommentsByBook(book, 0, type).map {
            x0_2.E(it)
        })
    }

    override fun reportComment(book: Int, chapter: Int): ApiSingle<ComplaintChapter> {
        return m_2.f(store.network.api.getChapterComments(book, chapter).map {
            it.mapComplaintChapter()
        })
    }
}
