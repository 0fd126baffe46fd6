/*
 * Pushes one chunk of local shelf items to the cloud during migration and completes once the
 * request finishes, ignoring its response. The items are wrapped in a BookShelfSyncListModel that
 * carries the stored migration flag as isFirst. The model is encoded to JSON by a Moshi instance
 * that registers the custom ShelfItem request adapter, then sent as a UTF-8 JSON body via
 * pushBookShelf.
 */
package com.elritix.data

import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import io.reactivex.Completable
import com.elritix.data.network.request.ShelfItem as LocalShelfItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MigrationPushHandler(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean
) :
    (Pair<Int, List<LocalShelfItem>>) -> Completable {
    override fun invoke(
        it: Pair<
            Int,
            List<LocalShelfItem>>
    ): Completable {
        val model = BookShelfSyncListModel(isFirst, 1, 2, it.second)
        val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        val moshi = Moshi.Builder().add(LocalShelfItem::class.java, itemAdapter).build()
        return repository.store.network.api.pushBookShelf(
            BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .toCompletable()
    }
}
