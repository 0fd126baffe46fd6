/*
 * Success callback of a per-channel product fetch. It forwards the result Resource unchanged to
 * productInfoSubject, then publishes the channel string and its name as the current selection.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

/**
 * 根据渠道获取商品
 */
internal class PaymentDialogViewModelFetchProductListByChannelClosure4(
    private val model: PaymentDialogViewModel,
    private val channel: String,
    private val channelName: String
) : (Resource<List<PaymentProduct>>) -> Unit { // 在 fetchProductListByChannel 中使用
    override fun invoke(result: Resource<List<PaymentProduct>>) {
        model.productInfoSubject.onNext(result)
        // Unlike the platformId-based callback, the channel string passed in becomes the first
        // element of the selection pair.
        model.channelSelectionSubject.onNext(Resource(ResourceStatus.Success, channel to channelName))
    }
}
