/*
 * Ignores the coupon popup response and only asks the repository store to refresh the balance.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel

class BenefitsDataRepositoryUseCouponClosure(
    private val repository: BenefitsDataRepository,
) : Function1<CouponPopupModel, Unit> {
    override fun invoke(it: CouponPopupModel) {
        repository.store.refreshBalance()
    }
}
