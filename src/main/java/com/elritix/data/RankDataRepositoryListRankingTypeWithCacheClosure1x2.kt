/*
 * Handles a failed ranking-name load. The error is forwarded only when the held name list is null
 * or empty; otherwise the stream completes normally.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.Emitter

internal class RankDataRepositoryListRankingTypeWithCacheClosure1x2(
    private val rankName: List<RankNameModel>,
    private val emitter: Emitter<List<RankNameModel>>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (rankName.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
