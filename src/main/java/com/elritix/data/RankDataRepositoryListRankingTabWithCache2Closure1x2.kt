/*
 * Handles a failed ranking-tab load. The error is passed on only when the held tab list is empty;
 * otherwise the stream completes without error.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.Emitter

internal class RankDataRepositoryListRankingTabWithCache2Closure1x2(
    private val ranktablist: RankingTabListModel,
    private val emitter: Emitter<RankingTabListModel>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (ranktablist.list.isEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
