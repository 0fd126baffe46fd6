package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import jd.w_2
import nd.g_2
import nd.i_2

internal class ApiTransformObservableRefreshBalanceClosure1x1(
    private val coreStore: CoreStore
) : (Any?) -> w_2<Any?> {
    // Stores the fetched balance, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): w_2<Any?> =
        SingleOnErrorReturn(
            SingleMap(
                d_2(coreStore.network.api.fetchBalance(), g_2<BalanceModel> {
                    // Storing happens as a side effect before the map below, so a failed write
                    // goes to the error fallback.
                    with(it) {
                        coreStore.database.updateUserStats(coin, premium, dedicatedPremium)
                    }
                }),
                i_2<BalanceModel, Any?> {
                    // The fetched balance is discarded, and the upstream item is re-emitted as is.
                    origin
                }
            ),
            i_2<Throwable, Any?> {
                // Any error falls back to the original item, so the refresh never fails the chain.
                origin
            },
            null
        )
}
