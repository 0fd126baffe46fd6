package app.framework.common.ui.reader_group.payment

import androidx.activity.j_2
import app.framework.common.ui.payment.PaymentProduct
import app.framework.bootstrap.ComponentRegistrar
import resource.Resource
import resource.ResourceStatus

internal object ReaderPaymentDialogViewModelFetchProductListClosure3 :
    (Throwable) -> Resource<List<PaymentProduct>> {
    /**
     * Maps a product-list failure to an error Resource with null data instead of propagating the
     * throwable.
     */
    override fun invoke(e: Throwable): Resource<List<PaymentProduct>> = Resource(
        ResourceStatus.Error(ComponentRegistrar.errorCode(e, "it", e), j_2.e(e, "desc")),
        null
    )
}
