package app.framework.common.ui.reader_group.payment

import androidx.activity.j_2
import app.framework.common.ui.payment.PaymentOrderRequest
import app.framework.bootstrap.ComponentRegistrar
import kotlin.text.m_2
import app.model.PaymentResult
import reactive.ChapterResult
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure(
    private val viewModel: ReaderPaymentDialogViewModel
) : (PaymentOrderRequest) -> ChapterResult<out Resource<PaymentResult>> {
    override fun invoke(order: PaymentOrderRequest): ChapterResult<out Resource<PaymentResult>> {
        // The order is stored before either branch runs, so it is set even when the completion
        // call fails.
        viewModel.currentOrder = order
        // Huawei orders are completed through their own call, which also gets the channel.
        return if (m_2.u(order.channel, "huawei")) {
            val single = viewModel.repository.completeHuaweiOrder(
                order.productId,
                order.productName,
                order.price,
                order.currency,
                viewModel.miscStore,
                order.channel
            )

            // A failure becomes an error Resource with null data rather than an error signal, so
            // the subscriber's stream keeps going.
            single.map(ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure1x1(order)).onErrorReturn {
                Resource(ResourceStatus.Error(ComponentRegistrar.errorCode(it, "it", it), j_2.e(it, "desc")), null)
            }
        } else {
            // Any channel other than "huawei" goes through the generic call, which is not given
            // the channel.
            val single = viewModel.repository.completeOrder(
                order.productId,
                order.productName,
                order.price,
                order.currency,
                viewModel.miscStore
            )

            // Same error mapping as the Huawei branch, so both branches hand subscribers the same
            // shape.
            single.map(ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure1x3(order))
                .onErrorReturn {
                    Resource(ResourceStatus.Error(ComponentRegistrar.errorCode(it, "it", it), j_2.e(it, "desc")), null)
                }
        }
    }
}
