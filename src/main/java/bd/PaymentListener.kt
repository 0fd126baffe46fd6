/*
 * Callback contract for a payment flow, with one method each for product lists, purchase updates,
 * order creation, transaction result and lost connection.
 */
package bd

import cd.ActionResult
import cd.OrderResult
import cd.RestoreSku

interface PaymentListener {
    /**
     * 获取产品列表
     */
    fun onProductsLoaded(products: List<RestoreSku>)

    /**
     * 购买状态更新
     */
    fun onPurchasesUpdated(purchases: List<RestoreSku>)

    /**
     * 订单创建结果
     */
    fun onOrderCreated(orderResult: OrderResult)

    /**
     * 交易结果
     */
    fun onPaymentResult(result: ActionResult)

    /**
     * 连接断开回调
     */
    fun onConnectionLost()
}
