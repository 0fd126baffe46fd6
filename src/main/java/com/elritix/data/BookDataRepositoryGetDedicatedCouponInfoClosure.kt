/*
 * Reports whether dedicated coupon data exists: true when the model carries a book or an event.
 */
package com.elritix.data

import com.elritix.data.network.model.DedicatedDataModel

internal object BookDataRepositoryGetDedicatedCouponInfoClosure : (DedicatedDataModel) -> Boolean {
    override fun invoke(it: DedicatedDataModel): Boolean = it.book != null || it.event != null
}
