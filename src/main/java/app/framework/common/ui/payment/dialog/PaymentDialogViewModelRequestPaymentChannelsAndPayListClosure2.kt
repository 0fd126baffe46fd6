/*
 * Handles the combined channels-and-products response. It picks the products to offer and
 * publishes the channel list. Based on the first channel it then does one of three things: asks a
 * ready googleplay or huawei client for product info, fetches through fetchProductInfoByChannel,
 * or emits the local products directly. With no channels, or a blank skuId and no products, an
 * Empty Resource goes to productInfoSubject.
 */
package app.framework.common.ui.payment.dialog

import com.elritix.domain.model.PurchaseProduct
import app.framework.common.ui.payment.PaymentProduct
import app.model.PaymentChannelsPayList
import resource.Resource
import resource.ResourceStatus

/**
 * 请求支付渠道和订单列表
 */
internal class PaymentDialogViewModelRequestPaymentChannelsAndPayListClosure2(
    private val model: PaymentDialogViewModel,
) : (PaymentChannelsPayList) -> Unit {

    override fun invoke(channelsPayList: PaymentChannelsPayList) {
        val paymentChannels = channelsPayList.channels
        val skuId = model.skuId

        // amount 4 replaces the server list with one FUELBAG product made from skuId, price times
        // 100 and currencyCode, so products is never empty in that case.
        val products = if (model.amount == 4) { // 根据金额和商品ID列表,确定可用商品
            val keyProduct = PurchaseProduct(
                skuId, (model.price.toFloat() * 100).toInt(), model.currencyCode,
                PurchaseProduct.ProductType.FUELBAG
            )
            listOf(keyProduct)
        } else {
            channelsPayList.products
                .filter {
                    // A blank skuId keeps all products; e.g. skuId "a" with products a and b keeps
                    // only a.
                    skuId.isBlank() || it.id == skuId
                }
        }

        if (paymentChannels.isNotEmpty()) {
            // Channels are published before any product handling, so the pay list appears even if
            // product info ends up Empty.
            model.payListSubject.onNext(paymentChannels)

            // A skuId with no matching server product means product info must be looked up through
            // the first channel instead.
            if (!skuId.isBlank() && products.isEmpty()) {
                val channel = paymentChannels[0].channelCode
                val channelName = paymentChannels[0].channelName
                // Only these two codes use a client from paymentClients; if no client is
                // registered, nothing is subscribed and no product info is sent.
                if (channel == "googleplay" || channel == "huawei") {
                    val paymentClient = model.paymentClients[channel]

                    paymentClient?.let { it1 ->
                        val disposable = it1.ready // 监听支付启动是否成功
                            .doOnNext(
                                PaymentDialogViewModelRequestPaymentChannelsAndPayListSubscribeClosure2x1x1x1(
                                    model,
                                    it1,
                                    channel,
                                    channelName
                                )
                            )
                            .subscribe()

                        model.disposables.add(disposable) // 将 disposable 添加到模型中

                    }
                } else {
                    model.fetchProductInfoByChannel(channel, channelName) // 获取渠道商品信息
                }
            } else {
                // Reached when skuId is blank or products is non-empty; the first channel is
                // always the one used.
                val (channelCode, channelName) = paymentChannels[0].channelCode to paymentChannels[0].channelName

                if (products.isNotEmpty()) {
                    if (channelCode == "googleplay" || channelCode == "huawei") {
                        val paymentClient = model.paymentClients[channelCode]

                        paymentClient?.let { it1 ->
                            val disposable = it1.ready // 监听支付启动是否成功
                                .flatMap(
                                    PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x1(it1, products),
                                    Int.MAX_VALUE
                                )
                                .map(PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x2)
                                .onErrorReturn(PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x3)
                                .doOnNext(
                                    PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x4(
                                        model,
                                        channelCode,
                                        channelName
                                    )
                                )
                                .subscribe()

                            model.disposables.add(disposable) // 将 disposable 添加到模型中

                        }

                    } else {
                        // Other channels need no client query: products are wrapped with null as
                        // the second field, sent as Success, and followed by the channel
                        // selection.
                        val productList =
                            products.map { PaymentProduct(it, null) }

                        model.productInfoSubject.onNext(Resource(ResourceStatus.Success, productList))  // 将产品列表发送显示

                        model.channelSelectionSubject.onNext(Resource(ResourceStatus.Success, channelCode to channelName))
                    }

                } else {
                    // Here skuId is blank and no products exist, so Empty is sent and no channel
                    // selection is emitted.
                    model.productInfoSubject.onNext(Resource(ResourceStatus.Empty, null))
                }

            }
        } else {
            // No channels: product info is Empty and payListSubject receives nothing.
            model.productInfoSubject.onNext(Resource(ResourceStatus.Empty, null))
        }

    }
}
