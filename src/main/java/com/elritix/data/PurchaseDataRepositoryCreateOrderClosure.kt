/*
 * Runs after an order is created: it stores the returned order as a local entity through the
 * key-value DAO, then caches the requested sku as the last payment order.
 */
package com.elritix.data

import app.book.PaymentOrderEntity as PaymentOrder
import com.elritix.data.network.model.PaymentOrderModel

//下单成功后处理本地信息
internal class PurchaseDataRepositoryCreateOrderClosure(
    private val repository: PurchaseDataRepository,
    private val orderType: Int,
    private val skuId: String
) : (PaymentOrderModel) -> Unit {

    override fun invoke(order: PaymentOrderModel) {
        // The entity takes skuId before id, and the orderType from the constructor goes last, so
        // this positional argument list must follow the entity's parameter order.
        repository.coreStore.database.databaseHolder.database.keyValueDao().save(
            PaymentOrder(
                order.skuId, order.id,
                order.coin, order.premium, order.price,
                order.createTime, order.status, order.statusDesc,
                order.expiryTime, order.channel, orderType
            )
        )
        // Caches the constructor's skuId, not order.id, under "last_payment_order_id", and does so
        // only after the entity save returns.
        repository.coreStore.cache.putString("last_payment_order_id", skuId)
    }

}
