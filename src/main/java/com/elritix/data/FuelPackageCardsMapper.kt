package com.elritix.data

import com.elritix.data.network.model.FuelPackageCardModel
import app.model.FuelPackageCardDetail
import app.model.FuelPackageCard

/**
 * Maps each card one to one and keeps their order. An empty card list gives an empty
 * FuelPackageCard.
 */
object FuelPackageCardsMapper : (FuelPackageCardModel) -> FuelPackageCard {
    override fun invoke(it: FuelPackageCardModel): FuelPackageCard {
        return it.run {
            FuelPackageCard(cards.map {
                FuelPackageCardDetail(productId = it.productId,
                        currency = it.currency,
                        priceValue = it.priceValue,
                        coin = it.coin,
                        premium = it.premium,
                        type = it.type)
            })
        }
    }
}
