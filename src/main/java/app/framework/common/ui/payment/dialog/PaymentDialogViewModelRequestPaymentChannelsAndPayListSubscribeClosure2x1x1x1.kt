/*
 * Readiness callback that ignores the Boolean it gets. On every emission it requests product info
 * for the given client, channel code and name through the model's fetchProductInfo.
 */
package app.framework.common.ui.payment.dialog

import group.deny.platform_api.payment.IPaymentClient

internal class PaymentDialogViewModelRequestPaymentChannelsAndPayListSubscribeClosure2x1x1x1(
    private val model: PaymentDialogViewModel,
    private val client: IPaymentClient,
    private val channelCode: String,
    private val channelName: String
) : (Boolean) -> Unit { // 在 requestPaymentChannelsAndPayList 中使用
    override fun invoke(b: Boolean) {
        model.fetchProductInfo(client, channelCode, channelName)
    }
}
