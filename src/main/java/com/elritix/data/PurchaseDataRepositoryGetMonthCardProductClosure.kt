/*
 * Stateless mapper that turns a month-card network model into an app-level MonthCardProduct by
 * rebuilding its two lists, monthly card offers and card entries, element by element.
 */
package com.elritix.data

import com.elritix.data.network.model.MonthCardProductModel
import app.model.CardList
import app.model.MonthCardProduct
import app.model.MonthlyCardList

internal object PurchaseDataRepositoryGetMonthCardProductClosure : Function1<MonthCardProductModel, MonthCardProduct> {
    /**
     * The two lists are mapped independently and each keeps its source order and length, so an
     * empty source gives an empty list.
     */
    override fun invoke(product: MonthCardProductModel): MonthCardProduct = MonthCardProduct(
        product.list.map {
            // This constructor is positional with 26 arguments, so adding or reordering a field
            // here needs a matching change to MonthlyCardList's parameter order.
            MonthlyCardList(
                it.id, it.mark, it.currency, it.orderType,
                it.cardType, it.price, it.orderFee, it.coin, it.premium,
                it.receivePremium, it.days, it.title, it.titleBackgroundColor,
                it.titleFontColor, it.envelopeColor, it.expired, it.status,
                it.activityText, it.dailyReceivePaypal, it.isActivity,
                it.expiryTime, it.currentTime, it.dailyReceive, it.buyUrl, it.badgeText, it.badgeColor
            )
        },
        product.cardList.map {
            // Also positional, so these eight arguments must stay in CardList's parameter order.
            CardList(it.dailyReceive, it.productId, it.expired, it.cardType, it.title,
                it.desc, it.status, it.remainDays)
        }
    )
}
