/*
 * Writes a fetched balance's coin, premium and dedicatedPremium values into the database user
 * stats through updateUserStats, in that argument order.
 */
package com.elritix.data

import com.elritix.data.network.model.BalanceModel

internal class UserDataRepositoryUpdateUserBalanceClosure(
        private val repository: UserDataRepository
) : (BalanceModel) -> Unit {
    override fun invoke(it: BalanceModel) {
        with(repository.store.database) { updateUserStats(it.coin, it.premium, it.dedicatedPremium) }
    }
}
