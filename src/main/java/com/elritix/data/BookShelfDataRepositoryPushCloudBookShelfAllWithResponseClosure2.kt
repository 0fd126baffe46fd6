/*
 * Uploads one batch of local shelf items and yields the server's resulting cloud book list. It
 * wraps the pair's item list in a BookShelfSyncListModel carrying the given isFirst flag and
 * section. That model is encoded to JSON and posted as a UTF-8 JSON body through
 * pushBookShelfForResult, and PushResponseParser decodes the reply.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookModel
import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import io.reactivex.SingleSource
import com.elritix.data.network.request.ShelfItem as LocalShelfItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure2(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean,
    private val section: String?
) :
    (Pair<Int, List<LocalShelfItem>>) -> SingleSource<out List<CloudBookModel>> {
    override fun invoke(
        it: Pair<
            Int,
            List<LocalShelfItem>>
    ): SingleSource<out List<CloudBookModel>> {
        // MigrationPushHandler builds the same model with 1 in place of 0 and without a section.
        val model = BookShelfSyncListModel(isFirst, 0, 2, it.second, section)
        val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        // Registering itemAdapter for ShelfItem makes every list element serialize through the
        // request adapter rather than a default reflective one.
        val moshi = Moshi.Builder().add(LocalShelfItem::class.java, itemAdapter).build()
        return repository.store.network.api.pushBookShelfForResult(
            BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .map(PushResponseParser(repository)::invoke)
    }
}
