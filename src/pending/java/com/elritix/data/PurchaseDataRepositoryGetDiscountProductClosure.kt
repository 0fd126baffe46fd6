package com.elritix.data

import com.elritix.data.network.model.DiscountProductModel
import model.DiscountProduct
import model.DiscountRank
import model.Privilege

internal object PurchaseDataRepositoryGetDiscountProductClosure : Function1<DiscountProductModel, DiscountProduct> {

    /**
     * Copies the product and rebuilds each rank and privilege entry, so an empty list maps to an
     * empty list.
     */
    override fun invoke(product: DiscountProductModel): DiscountProduct = DiscountProduct(
        product.skuId, product.currencyCode, product.coinName, product.price,
        product.averageReduction, product.ruleDesc,
        product.discountRank.map { DiscountRank(it.reductionCoin, it.reductionChapter, it.date, it.userId, it.siteId, it.userNick) },
        product.imageUrl,
        product.privileges.map { Privilege(it.imageUrl, it.name, it.intro) },
        product.images
    )
}
