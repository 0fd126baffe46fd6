/*
 * Ends a failed store-banner fetch. Outside the error case, an empty list is emitted instead of
 * banner, even when banner has entries, and then the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import io.reactivex.Emitter

internal class StoreDataRepositoryGetStoreBannerClosure1x2(
    private val banner: List<BannerModel>?,
    private val refresh: Boolean,
    private val emitter: Emitter<List<BannerModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only fail when nothing is cached and a refresh was requested
        if (banner.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            emitter.onNext(emptyList())
            emitter.onComplete()
        }
    }
}
