package com.elritix.data

import androidx.concurrent.futures.f
import app.framework.common.FunctionAdapter
import app.framework.common.actiondialog.LambdaAdapter
import app.framework.common.ui.bookdetail.ListMapper
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import java.util.concurrent.Callable

class BookShelfGetBookCallable(
    val owner: BookShelfDataRepository,
    val bookId: Int,
    val forceRefresh: Boolean
) : Callable<Any> {
    /**
     * Returns a Single: the cached row when it is usable, otherwise the network result.
     */
    override fun call(): Any {
        val store = owner.store
        val bookDetailModel = store.database.store.db.bookDao().getBook(bookId)
        val result: SingleMap<*, *>
        // Use the cached book while it is fresh enough; otherwise load it from the network.
        if (bookDetailModel != null && System.currentTimeMillis() - bookDetailModel.updateTime * 1000L <= owner.cacheTimeoutMillis && !forceRefresh && !bookDetailModel.needsRefresh) {
            val cached = Single.just(bookDetailModel)
            result = SingleMap(cached, FunctionAdapter(25, BookShelfDataRepositoryGetBookClosure1x4))
        } else {
            val remote = store.network.api.getBook(bookId).f()
            val mapped = SingleMap(remote, LambdaAdapter(18, BookShelfDataRepositoryGetBookClosure1x1(owner)))
            // On a network error the resume function gets the previously read row, which may be
            // null.
            val resumed = SingleResumeNext(mapped, ListMapper(18, BookShelfDataRepositoryGetBookClosure1x2(bookDetailModel)))
            result = SingleMap(resumed, ModelMapper(0, BookShelfDataRepositoryGetBookClosure1x3))
        }
        return result
    }
}
