/*
 * Runs on each readiness value of a payment client; the Boolean itself is ignored. With a skuId it
 * delegates to the model's fetchProductInfo. Without one, it builds a repository product-list
 * stream, maps it through the fetch-list closures, and publishes results via
 * PaymentDialogViewModelFetchProductList4.
 */
package app.framework.common.ui.payment.dialog

import group.deny.platform_api.payment.IPaymentClient

internal class PaymentDialogViewModelGetProductListSubscribeClosure1x1(
    private val model: PaymentDialogViewModel,
    private val client: IPaymentClient,
    private val channelCode: String,
    private val channelName: String
) : (Boolean) -> Unit { // 在 getProductList 中使用
    override fun invoke(b: Boolean) {
        if (!model.skuId.isBlank()) {
            model.fetchProductInfo(client, channelCode, channelName)
        } else {
            val disposable =
                model.repository.getProductList(client.platformId, if (!model.skuId.isBlank()) "app" else "dialog")
                    .flatMapObservable(PaymentDialogViewModelFetchProductListClosure(model, client))
                    .map(PaymentDialogViewModelFetchProductListClosure2)
                    .onErrorReturn(PaymentDialogViewModelFetchProductListClosure3)
                    .doOnNext(PaymentDialogViewModelFetchProductList4(model, client, channelName))
                    .subscribe()

            // purchaseRef holds the newest subscription, and adding it to disposables lets it be
            // disposed together with the model's other subscriptions.
            model.purchaseRef = disposable

            model.disposables.add(disposable)
        }
    }
}
