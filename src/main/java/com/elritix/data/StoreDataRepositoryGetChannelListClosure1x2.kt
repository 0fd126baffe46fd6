/*
 * Ends a failed channel-list fetch. The error reaches the subscriber only in the one case tested
 * below; otherwise the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import io.reactivex.FlowableEmitter

internal class StoreDataRepositoryGetChannelListClosure1x2(
    private val channel: DiscoverChannelListModel?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<DiscoverChannelListModel>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only fail when nothing is cached and a refresh was requested
        if (channel == null && refresh) {
            emitter.onError(e)
        } else {
            // Nothing is emitted here, even when channel is non-null.
            emitter.onComplete()
        }
    }
}
