/*
 * Writes the cloud book list returned by a push into the current user's local shelf info. It
 * completes once that update finishes; toCompletable discards the update's result value.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookModel
import group.deny.goodbook.common.config.toArrayList
import io.reactivex.Completable

class BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure3(private val repository: BookShelfDataRepository) :
    (List<CloudBookModel>) -> Completable {
    override fun invoke(
        it: List<CloudBookModel>
    ) =
        repository.store.database.updateBookShelfInfo(
            repository.store.getUserId(),
            it.toArrayList()
        )
            .toCompletable()
}
