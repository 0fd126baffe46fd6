/*
 * Turns each item of a Flowable into a Single that refreshes the stored balance and then re-emits
 * that item. RefreshBalanceFlowableTransformer applies it through concatMapSingle, so one balance
 * fetch runs per item, in item order.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class FlowableRefreshBalanceMapper(
        private val coreStore: CoreStore
) : (Any?) -> Single<Any?> {
    // Stores the fetched balance, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): Single<Any?> =
            SingleOnErrorReturn(
                    SingleMap(
                            SingleDoOnSuccess(coreStore.network.api.fetchBalance(), Consumer<BalanceModel> {
                                // Runs before the item is passed on; an exception from the
                                // database update reaches the error handler below just like a
                                // failed fetch.
                                with(it) {
                                    coreStore.database.updateUserStats(coin, premium, dedicatedPremium)
                                }
                            }),
                            Function<BalanceModel, Any?> {
                                origin
                            }
                    ),
                    Function<Throwable, Any?> {
                        // Turning the error into origin keeps a failed refresh from ending the
                        // Flowable.
                        origin
                    },
                    null
            )
}
