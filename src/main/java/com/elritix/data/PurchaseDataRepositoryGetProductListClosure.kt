/*
 * Stateless mapper that converts a list of network product models into domain products one by one,
 * keeping their order, so an empty list stays empty.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import app.mapper.mapPurchaseProduct

internal object PurchaseDataRepositoryGetProductListClosure : Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {
    override fun invoke(list: List<PurchaseProductModel>): List<PurchaseProduct> =
        list.map { it.mapPurchaseProduct() }
}
