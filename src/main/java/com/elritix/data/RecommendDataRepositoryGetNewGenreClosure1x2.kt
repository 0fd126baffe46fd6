package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.FlowableEmitter

/** Fails only when there is no cached genre list to fall back on. */
internal class RecommendDataRepositoryGetNewGenreClosure1x2(
    private val genre: NewGenreListModel?,
    private val emitter: FlowableEmitter<NewGenreListModel>
) : (Throwable) -> Unit {
    /**
     * A null cached list means nothing has been shown yet, so the error is passed on; otherwise
     * the stream just completes.
     */
    override fun invoke(e: Throwable) {
        if (genre == null) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
