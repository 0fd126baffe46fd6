package com.elritix.data

import com.elritix.data.network.model.GenreModel
import io.reactivex.Emitter

/** Fails only when there are no cached genres to fall back on. */
internal class RecommendDataRepositoryGetGenreClosure1x2(
    private val genre: List<GenreModel>,
    private val emitter: Emitter<List<GenreModel>>
) : (Throwable) -> Unit {
    /**
     * With cached genres already emitted, the error is dropped and the stream just completes.
     */
    override fun invoke(e: Throwable) {
        if (genre.isEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
