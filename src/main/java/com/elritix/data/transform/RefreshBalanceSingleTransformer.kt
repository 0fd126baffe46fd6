/*
 * Refreshes the stored balance after the upstream Single succeeds, then emits the upstream value.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.SingleSource
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

class RefreshBalanceSingleTransformer(
        val coreStore: CoreStore
) : SingleTransformer<Any?, Any?> {
    /**
     * An upstream error skips the refresh and passes straight through, since only the inner fetch
     * is guarded.
     */
    override fun apply(upstream: io.reactivex.Single<Any?>): SingleSource<Any?> =
            SingleFlatMap(upstream, Function<Any?, Single<Any?>>(SingleRefreshBalanceMapper(coreStore)))
}
