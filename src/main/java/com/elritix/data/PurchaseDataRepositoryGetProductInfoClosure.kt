/*
 * Stateless mapper that converts one network product model into a domain PurchaseProduct by
 * delegating to mapPurchaseProduct.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import app.mapper.mapPurchaseProduct

internal object PurchaseDataRepositoryGetProductInfoClosure : Function1<PurchaseProductModel, PurchaseProduct> {
    override fun invoke(product: PurchaseProductModel): PurchaseProduct = product.mapPurchaseProduct()
}
