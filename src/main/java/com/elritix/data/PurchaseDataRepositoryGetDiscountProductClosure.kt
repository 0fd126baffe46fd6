/*
 * Stateless mapper that builds an app-level DiscountProduct from its network model, copying scalar
 * fields directly and rebuilding the nested rank and privilege lists.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountProductModel
import app.model.DiscountProduct
import app.model.DiscountRank
import app.model.Privilege

internal object PurchaseDataRepositoryGetDiscountProductClosure : Function1<DiscountProductModel, DiscountProduct> {

    /**
     * Each rank and privilege is copied field by field while keeping list order, and an empty
     * source list gives an empty list; images and imageUrl pass through unchanged.
     */
    override fun invoke(product: DiscountProductModel): DiscountProduct = DiscountProduct(
        product.skuId, product.currencyCode, product.coinName, product.price,
        product.averageReduction, product.ruleDesc,
        product.discountRank.map { DiscountRank(it.reductionCoin, it.reductionChapter, it.date, it.userId, it.siteId, it.userNick) },
        product.imageUrl,
        product.privileges.map { Privilege(imageUrl = it.imageUrl, name = it.name, intro = it.intro) },
        product.images
    )
}
