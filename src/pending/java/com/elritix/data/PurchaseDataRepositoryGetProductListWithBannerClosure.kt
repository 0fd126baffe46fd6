package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.mapLinkBanner
import mapper.mapPurchaseProduct
import model.PurchaseWithBanner

/**
 * Maps the network purchase payload into the domain type. The banner is optional, so a missing
 * banner stays null rather than failing.
 */
internal object PurchaseDataRepositoryGetProductListWithBannerClosure : (PurchaseWithBannerModel) -> PurchaseWithBanner {

    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        return PurchaseWithBanner(
            products = it.products.map { it.mapPurchaseProduct() },
            banner = it.banner?.mapLinkBanner()
        )
    }
}
