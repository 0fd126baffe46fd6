/*
 * Stateless mapper that copies a network order model into the app-level PaymentOrder, including
 * the paypalUrl that the locally stored entity leaves out.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import app.model.PaymentOrder

internal object PurchaseDataRepositoryCreateOrderClosure2 : Function1<PaymentOrderModel, PaymentOrder> {
    override fun invoke(order: PaymentOrderModel): PaymentOrder {
        // The arguments are positional with id before skuId, which is the reverse of the local
        // entity's order.
        return PaymentOrder(order.id, order.skuId, order.coin, order.premium, order.price, order.createTime,
            order.status, order.statusDesc, order.expiryTime, order.channel, order.paypalUrl)
    }
}
