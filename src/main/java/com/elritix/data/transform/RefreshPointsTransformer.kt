/*
 * Runs a VIP owner refresh after each Flowable item and re-emits the items in order, one refresh
 * at a time.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class RefreshPointsTransformer(
        val store: CoreStore
) {
    fun <T> refreshPoints(upstream: Flowable<T>): Flowable<Any?> =
            upstream.concatMapSingle(
                    FlowableRefreshPointsMapper(store)
            )
}
