/*
 * Handles a failed top-ranking load. The error is forwarded only when the held ranking list is
 * null or empty; otherwise the stream completes without error.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.Emitter

internal class RankDataRepositoryListTopRankingClosure1x2(
    private val ranking: List<TopRankingModel>,
    private val emitter: Emitter<List<TopRankingModel>>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (ranking.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
