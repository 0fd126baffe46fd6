/*
 * Builds a PurchaseWithBanner from its network model, mapping every product with
 * mapPurchaseProduct.
 */
package com.elritix.data

import app.mapper.mapLinkBanner
import app.mapper.mapPurchaseProduct
import app.model.PurchaseWithBanner
import com.elritix.data.network.model.PurchaseWithBannerModel

internal object PaymentDataRepositoryGetProductListWithBannerClosure : (PurchaseWithBannerModel) -> PurchaseWithBanner {
    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        // A missing banner stays null; only a present one goes through mapLinkBanner.
        return PurchaseWithBanner(it.products.map { mapPurchaseProduct(it) }, it.banner?.let { mapLinkBanner(it) })
    }
}
