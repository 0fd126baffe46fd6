/*
 * Maps each PurchaseProductModel to a domain PurchaseProduct via mapPurchaseProduct, keeping
 * order; an empty input gives an empty list.
 */
package com.elritix.data

import app.mapper.mapPurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct

internal object PaymentDataRepositoryGetProductListClosure : (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    override fun invoke(it: List<PurchaseProductModel>): List<PurchaseProduct> {
        return it.map { mapPurchaseProduct(it) }
    }
}
