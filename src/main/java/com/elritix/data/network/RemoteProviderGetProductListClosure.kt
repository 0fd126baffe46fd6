/*
 * Reduces a purchase response to its data list of products and drops its other fields.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel

internal object RemoteProviderGetProductListClosure : (PurchaseWithBannerModel) -> List<PurchaseProductModel> {
    override fun invoke(it: PurchaseWithBannerModel): List<PurchaseProductModel> = it.data
}
