package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import model.PaymentOrder

internal object PurchaseDataRepositoryCreateOrderClosure2 : Function1<PaymentOrderModel, PaymentOrder> {
    /**
     * Arguments are positional, so their order must match the PaymentOrder constructor.
     */
    override fun invoke(order: PaymentOrderModel): PaymentOrder {
        return PaymentOrder(order.coin, order.premium, order.price, order.createTime, order.id,
            order.status, order.skuId, order.expiryTime, order.statusDesc, order.channel, order.paypalUrl)
    }
}
