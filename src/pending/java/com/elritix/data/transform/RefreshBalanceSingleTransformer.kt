package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.internal.operators.single.SingleFlatMap
import jd.s_2
import jd.w_2
import jd.x_2
import nd.i_2

class RefreshBalanceSingleTransformer(
        val coreStore: CoreStore
) : x_2<Any?, Any?> {
    /**
     * Flat-maps each item through a balance refresh, and the item is emitted even when the refresh
     * fails.
     */
    override fun a(upstream: s_2<Any?>): w_2<Any?> =
            SingleFlatMap(upstream, i_2<Any?, w_2<Any?>>(SingleRefreshBalanceMapper(coreStore)))
}
