package com.elritix.data.transform

import com.elritix.data.CoreStore
import jd.e_2
import jd.w_2
import nd.i_2

class RefreshPointsTransformer(
        val store: CoreStore
) {
    /**
     * Each upstream item triggers a VIP owner refresh and is then passed along unchanged.
     */
    fun refreshPoints(upstream: e_2<Any?>) =
            upstream.d(
                    i_2<Any?, w_2<Any?>>(FlowableRefreshPointsMapper(store))
            )
}
