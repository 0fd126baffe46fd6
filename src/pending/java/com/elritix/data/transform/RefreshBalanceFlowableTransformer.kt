package com.elritix.data.transform

import com.elritix.data.CoreStore
import jd.e_2
import jd.w_2
import nd.i_2

class RefreshBalanceFlowableTransformer(
        val coreStore: CoreStore
) {
    /**
     * Each upstream item triggers a balance refresh and comes out unchanged.
     */
    fun refreshBalance(upstream: e_2<Any?>) =
            upstream.d(i_2<Any?, w_2<Any?>>(FlowableRefreshBalanceMapper(coreStore)))
}
