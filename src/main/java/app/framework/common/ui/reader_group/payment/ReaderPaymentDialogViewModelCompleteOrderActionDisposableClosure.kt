/*
 * Completes a store order. It records the order on the view model, sends the purchase details to
 * the purchase repository and maps the reply into a Resource of PaymentResult. The channel decides
 * which repository call is used, and a failed call becomes an Error resource instead of an error
 * signal.
 */
package app.framework.common.ui.reader_group.payment

import errors.ErrorParser

import app.framework.common.ui.payment.CompleteOrder as PaymentOrderRequest
import app.model.PaymentResult
import io.reactivex.Single
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure(
    private val viewModel: ReaderPaymentDialogViewModel
) : (PaymentOrderRequest) -> Single<out Resource<PaymentResult>> {
    override fun invoke(order: PaymentOrderRequest): Single<out Resource<PaymentResult>> {
        // This is set before the request starts, so the view model keeps this order even when the
        // call fails.
        viewModel.paymentOrder = order
        // Huawei orders are completed through their own call, which also gets the channel.
        return if (order.channel == "huawei") {
            val single = viewModel.purchaseRepository.searchBooksPaged(
                order.packageName,
                order.sku,
                order.purchaseToken,
                order.orderId,
                viewModel.source,
                order.channel
            )

            // A failed request emits an Error resource holding the code and description that
            // ErrorParser extracts, and no data.
            single.map(ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure1x1(order)).onErrorReturn {
                Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
            }
        } else {
            // Any other channel value uses the call that takes no channel argument.
            val single = viewModel.purchaseRepository.searchBooks(
                order.packageName,
                order.sku,
                order.purchaseToken,
                order.orderId,
                viewModel.source
            )

            single.map(ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure1x3(order))
                .onErrorReturn {
                    Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
                }
        }
    }
}
