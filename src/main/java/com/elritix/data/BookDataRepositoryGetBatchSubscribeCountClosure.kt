/*
 * Copies a batch-subscribe count reply from the network model into the app model, rebuilding each
 * option item field by field and carrying the total across unchanged.
 */
package com.elritix.data

import app.model.BatchSubscribeCount
import app.model.BatchSubscribeItem
import com.elritix.data.network.model.BatchSubscribeCountModel

/**
 * @see [BookDataRepository.getBatchSubscribeCount]
 */
internal object BookDataRepositoryGetBatchSubscribeCountClosure : (BatchSubscribeCountModel) -> BatchSubscribeCount {

    override fun invoke(model: BatchSubscribeCountModel): BatchSubscribeCount {
        return with(model) {
            BatchSubscribeCount(
                data = data.map {
                    // One BatchSubscribeItem is built per network entry, in the same order, so an
                    // empty data list yields an empty list.
                    BatchSubscribeItem(
                        count = it.count,
                        discount = it.discount,
                        discountDesc = it.discountDesc
                    )
                },
                total = total
            )
        }
    }
}
