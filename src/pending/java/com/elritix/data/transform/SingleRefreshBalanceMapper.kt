package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import jd.w_2
import nd.g_2
import nd.i_2

internal class SingleRefreshBalanceMapper(
    private val coreStore: CoreStore
) : (Any?) -> w_2<Any?> {
    // Stores the fetched balance, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): w_2<Any?> =
        SingleOnErrorReturn(
            SingleMap(
                d_2(
                    coreStore.network.api.fetchBalance(),
                    g_2<BalanceModel> { bm ->
                        coreStore.database.updateUserStats(bm.coin, bm.premium, bm.dedicatedPremium)
                    }
                ),
                i_2<BalanceModel, Any?> {
                    // The balance only updates storage, and the emitted value stays the original
                    // item.
                    origin
                }
            ),
            i_2<Throwable, Any?> {
                // On a fetch or write error, the original item is still emitted and no error
                // propagates.
                origin
            },
            null
        )
}
