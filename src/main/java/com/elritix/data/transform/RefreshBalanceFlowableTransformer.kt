/*
 * Adds a balance refresh after every item of a Flowable and passes the items on in order, each
 * once its refresh ends.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class RefreshBalanceFlowableTransformer(
        val coreStore: CoreStore
) {
    fun <T> refreshBalance(upstream: Flowable<T>): Flowable<Any?> =
            upstream.concatMapSingle(FlowableRefreshBalanceMapper(coreStore))
}
