/*
 * After a cloud migration, reads the user's migration flag and collects the user's reading stats
 * as one numbered chunk of shelf items. It pushes that chunk through MigrationPushHandler only
 * when MigrationChunkFilter accepts it.
 */
package com.elritix.data

import app.book.BookShelfEntity
import io.reactivex.Completable
import io.reactivex.Single
import app.mapper.flatten

class CloudShelfMigrationHandler(private val repository: BookShelfDataRepository) :
    (List<BookShelfEntity>) -> Completable {
    override fun invoke(it: List<BookShelfEntity>): Completable {
        val store = repository.store
        val isMigrated = store.cache.getBoolean("uer_is_migration:" + store.getUserId(), false)
        // Single.just runs the DAO query as soon as invoke is called, not on subscribe. A rejected
        // chunk completes without a push.
        return Single.just(
            store.database.databaseHolder.database.readingStatsDao().findByBook(store.getUserId()).flatten()
        )
            .filter(MigrationChunkFilter::invoke)
            .flatMapCompletable(
                MigrationPushHandler(
                    repository,
                    isMigrated
                )::invoke
            )
    }
}
