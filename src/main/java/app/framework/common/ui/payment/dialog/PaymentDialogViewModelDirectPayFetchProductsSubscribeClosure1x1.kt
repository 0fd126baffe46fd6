/*
 * Callback that ignores its readiness argument and asks the client for sku details of the model's
 * single skuId.
 */
package app.framework.common.ui.payment.dialog

import group.deny.platform_api.payment.IPaymentClient

internal class PaymentDialogViewModelDirectPayFetchProductsSubscribeClosure1x1(
    private val client: IPaymentClient,
    private val model: PaymentDialogViewModel
) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        client.querySkuDetails(skuIds = listOf(model.skuId))
    }
}
