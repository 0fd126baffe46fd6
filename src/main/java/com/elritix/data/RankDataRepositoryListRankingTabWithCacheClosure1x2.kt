/*
 * Handles a failed ranking-tab load on a Flowable. The error reaches the subscriber only when the
 * held list is null or empty; otherwise the flow simply completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter

internal class RankDataRepositoryListRankingTabWithCacheClosure1x2(
    private val ranktablist: RankingTabListModel,
    private val emitter: FlowableEmitter<RankingTabListModel>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (ranktablist.list.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
