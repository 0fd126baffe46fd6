/*
 * Error handler for a navigation emitter: it fails the stream only when a refresh was requested
 * and no navigation was held.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.Emitter

internal class StoreDataRepositoryGetStoreNavigationClosure1x2(
    private val navigation: List<StoreNavigationModel>?,
    private val refresh: Boolean,
    private val emitter: Emitter<List<StoreNavigationModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (navigation.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            // Any other failure is swallowed by emitting an empty list, not the held navigation,
            // then completing.
            emitter.onNext(emptyList())
            emitter.onComplete()
        }
    }
}
