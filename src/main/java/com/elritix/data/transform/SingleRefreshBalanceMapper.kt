/*
 * For each upstream value, builds a Single that fetches the balance, writes coin, premium and
 * dedicated premium to the database, and re-emits the value. RefreshBalanceSingleTransformer uses
 * it inside a flatMap.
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

internal class SingleRefreshBalanceMapper(
    private val coreStore: CoreStore
) : (Any?) -> Single<Any?> {
    // Stores the fetched balance, then emits the upstream item again, also when the fetch fails.
    override fun invoke(origin: Any?): Single<Any?> =
        SingleOnErrorReturn(
            SingleMap(
                SingleDoOnSuccess(
                    coreStore.network.api.fetchBalance(),
                    Consumer<BalanceModel> { bm ->
                        coreStore.database.updateUserStats(bm.coin, bm.premium, bm.dedicatedPremium)
                    }
                ),
                Function<BalanceModel, Any?> {
                    origin
                }
            ),
            Function<Throwable, Any?> {
                // Because this function supplies the fallback, the null third argument is not
                // used, and an error becomes origin rather than null.
                origin
            },
            null
        )
}
