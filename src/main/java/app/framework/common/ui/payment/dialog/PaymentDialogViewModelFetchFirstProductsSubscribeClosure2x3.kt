/*
 * Turns a throwable into a Resource whose Error status carries it and whose data is null, so a
 * failure becomes an ordinary value.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x3 : (Throwable) -> Resource<List<PaymentProduct>> {

    override fun invoke(p1: Throwable): Resource<List<PaymentProduct>> {
        return Resource(
                ResourceStatus.Error(p1),
                null
        )
    }
}
