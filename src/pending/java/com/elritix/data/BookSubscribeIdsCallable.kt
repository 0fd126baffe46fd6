package com.elritix.data

import io.reactivex.Flowable
import java.util.concurrent.Callable

class BookSubscribeIdsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int
) : Callable<Flowable<*>> {
    override fun call(): Flowable<*> {
        val store = repository.store
        val database = store.database
        val userId = store.currentUserId()
        val dao = database.manager.db.subscriptionDao()
        // A subscribed book yields only its subscribed ids. Otherwise every id for this user and
        // book is queried.
        val subscribed = dao.isSubscribed(userId, bookId)
        return if (subscribed) {
            database.manager.db.subscriptionDao().querySubscribed(store.currentUserId(), bookId)
                .map { ids -> ids }
        } else {
            database.manager.db.subscriptionDao().queryAll(store.currentUserId(), bookId)
                .map { ids -> ids }
        }
    }
}
