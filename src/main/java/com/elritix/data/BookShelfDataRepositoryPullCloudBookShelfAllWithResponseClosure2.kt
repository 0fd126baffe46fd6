/*
 * Applies a pulled cloud shelf to the local database and picks the follow-up sync step. On a first
 * pull it sets the user's migration flag, migrates the cloud books locally and passes the result
 * to CloudShelfMigrationHandler. Otherwise it clears the flag, updates the local shelf info and
 * lets CloudShelfPushDecider decide whether to push.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import group.deny.goodbook.common.config.toArrayList
import io.reactivex.Completable

class BookShelfDataRepositoryPullCloudBookShelfAllWithResponseClosure2(
    private val repository: BookShelfDataRepository,
    private val section: String?
) :
    (CloudBookDataModel) -> Completable {
    override fun invoke(it: CloudBookDataModel) =
        if (it.isFirstPull) {
            // The flag is written here, before the migration's downstream runs, because
            // CloudShelfMigrationHandler reads this per-user key back as its isFirst value.
            repository.store.cache.putBoolean("uer_is_migration:" + repository.store.getUserId(), true)
            repository.store.database.bookShelfMigration(
                repository.store.getUserId(),
                it.books.toArrayList()
            ).flatMapCompletable(
                CloudShelfMigrationHandler(
                    repository
                )::invoke
            )
        } else {
            repository.store.cache.putBoolean("uer_is_migration:" + repository.store.getUserId(), false)
            repository.store.database.updateBookShelfInfo(
                repository.store.getUserId(),
                it.books.toArrayList()
            ).flatMapCompletable(
                CloudShelfPushDecider(
                    repository,
                    section
                )::invoke
            )
        }
}
