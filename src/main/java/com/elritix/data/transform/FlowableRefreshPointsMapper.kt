/*
 * Fetches VIP owner info for each upstream item, saves it with updateVipInfo and re-emits the
 * item. RefreshPointsTransformer runs it per item through concatMapSingle.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Fetch errors and exceptions thrown by updateVipInfo both reach the error branch, which returns
 * origin, so the item still comes through unchanged.
 */
internal class FlowableRefreshPointsMapper(
        private val store: CoreStore
) : (Any?) -> Single<Any?> {
    // Stores the fetched VIP owner info, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): Single<Any?> =
            SingleOnErrorReturn(
                    SingleMap(
                            SingleDoOnSuccess(store.network.api.fetchVipOwner(), Consumer<UserVipOwnerModel> { store.database.updateVipInfo(it) }),
                            Function<UserVipOwnerModel, Any?> { origin }
                    ),
                    Function<Throwable, Any?> { origin },
                    null
            )
}
