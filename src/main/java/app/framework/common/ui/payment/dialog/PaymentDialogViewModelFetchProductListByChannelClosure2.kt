/*
 * Stateless mapper that wraps a fetched product list, even an empty one, in a Resource with
 * Success status; being an object, one instance is shared by all callers.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

/**
 * 根据渠道获取商品
 */
internal object PaymentDialogViewModelFetchProductListByChannelClosure2 : (List<PaymentProduct>) -> Resource<List<PaymentProduct>> { // 在 fetchProductListByChannel 中使用
    override fun invoke(it: List<PaymentProduct>): Resource<List<PaymentProduct>> {
        return Resource(ResourceStatus.Success, it)
    }
}
