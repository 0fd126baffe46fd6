package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import jd.w_2
import nd.g_2
import nd.i_2

internal class FlowableRefreshPointsMapper(
        private val store: CoreStore
) : (Any?) -> w_2<Any?> {
    // Stores the fetched VIP owner info, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): w_2<Any?> =
            SingleOnErrorReturn(
                    SingleMap(
                            d_2(store.network.api.fetchVipOwner(), g_2<UserVipOwnerModel> { store.database.updateVipInfo(it) }),
                            i_2<UserVipOwnerModel, Any?> { origin }
                    ),
                    i_2<Throwable, Any?> { origin },
                    null
            )
}
