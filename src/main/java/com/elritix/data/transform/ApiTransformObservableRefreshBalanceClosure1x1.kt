/*
 * For each upstream item, fetches the balance, saves it to the database and hands back the
 * original item. A balance refresh can therefore be chained into a stream without changing its
 * values.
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

internal class ApiTransformObservableRefreshBalanceClosure1x1(
    private val coreStore: CoreStore
) : (Any?) -> Single<Any?> {
    // Stores the fetched balance, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): Single<Any?> =
        SingleOnErrorReturn(
            SingleMap(
                SingleDoOnSuccess(coreStore.network.api.fetchBalance(), Consumer<BalanceModel> {
                    // Runs before the value moves on; if the update throws, the error takes the
                    // same path as a failed fetch.
                    with(it) {
                        coreStore.database.updateUserStats(coin, premium, dedicatedPremium)
                    }
                }),
                Function<BalanceModel, Any?> {
                    origin
                }
            ),
            Function<Throwable, Any?> {
                // This supplier takes precedence over the null fixed value passed next, so errors
                // are replaced by origin.
                origin
            },
            null
        )
}
