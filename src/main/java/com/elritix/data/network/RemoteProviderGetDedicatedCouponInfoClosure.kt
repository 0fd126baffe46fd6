/*
 * Unwraps a dedicated coupon response to its data field and drops the rest of the wrapper.
 */
package com.elritix.data.network

import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DedicatedDataModel

internal object RemoteProviderGetDedicatedCouponInfoClosure : (DedicatedCouponInfoModel) -> DedicatedDataModel {
    override fun invoke(it: DedicatedCouponInfoModel): DedicatedDataModel = it.data
}
