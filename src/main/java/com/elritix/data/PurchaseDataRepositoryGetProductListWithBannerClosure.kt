/*
 * Converts a network PurchaseWithBannerModel into the app's PurchaseWithBanner by mapping each
 * product with mapPurchaseProduct.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import app.mapper.map as mapLinkBanner
import app.mapper.mapPurchaseProduct
import app.model.PurchaseWithBanner

internal object PurchaseDataRepositoryGetProductListWithBannerClosure : (PurchaseWithBannerModel) -> PurchaseWithBanner {

    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        // The banner is mapped only when present; a missing banner stays null.
        return PurchaseWithBanner(
            data = it.data.map { it.mapPurchaseProduct() },
            banner = it.banner?.mapLinkBanner()
        )
    }
}
