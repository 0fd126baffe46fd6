package com.elritix.data

import com.elritix.data.network.model.FuelPackageCardModel
import model.FuelPackageCardDetail
import app.model.FuelPackageCardList

/**
 * Maps each card one to one and keeps their order. An empty card list gives an empty
 * FuelPackageCardList.
 */
object FuelPackageCardsMapper : (FuelPackageCardModel) -> FuelPackageCardList {
    override fun invoke(it: FuelPackageCardModel): FuelPackageCardList {
        return it.run {
            FuelPackageCardList(cards.map {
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
