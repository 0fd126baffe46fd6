/*
 * Writes the coin, premium and dedicated premium values of a fetched balance into the user stats
 * in the database.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

internal class ApiTransformCompletableRefreshBalanceClosure1x1(
        private val coreStore: CoreStore
) : (BalanceModel) -> Unit {
    override fun invoke(bm: BalanceModel) {
        with(bm) {
            coreStore.database.updateUserStats(coin, premium, dedicatedPremium)
        }
    }
}
