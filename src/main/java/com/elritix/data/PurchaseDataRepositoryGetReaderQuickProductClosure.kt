/*
 * Converts one network PurchaseProductModel into a domain PurchaseProduct through
 * mapPurchaseProduct, as a stateless function object shared by every caller.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import app.mapper.mapPurchaseProduct

internal object PurchaseDataRepositoryGetReaderQuickProductClosure : (PurchaseProductModel) -> PurchaseProduct {

    override fun invoke(it: PurchaseProductModel): PurchaseProduct {
        return it.mapPurchaseProduct()
    }
}
