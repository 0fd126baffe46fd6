package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import jd.w_2
import nd.g_2
import nd.i_2

internal class FlowableRefreshBalanceMapper(
        private val coreStore: CoreStore
) : (Any?) -> w_2<Any?> {
    // Stores the fetched balance, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): w_2<Any?> =
            SingleOnErrorReturn(
                    SingleMap(
                            d_2(coreStore.network.api.fetchBalance(), g_2<BalanceModel> {
                                // The balance is written to the database before the mapping step
                                // below runs, so downstream sees the item only after storage.
                                with(it) {
                                    coreStore.database.updateUserStats(coin, premium, dedicatedPremium)
                                }
                            }),
                            i_2<BalanceModel, Any?> {
                                // The balance value is dropped, and the original upstream item
                                // passes through unchanged.
                                origin
                            }
                    ),
                    i_2<Throwable, Any?> {
                        // A failed fetch or database write does not end the stream, and the
                        // original item is emitted instead.
                        origin
                    },
                    null
            )
}
