/*
 * Creates a new, empty mutable product list on each call, so callers never share one.
 */
package app.framework.common.ui.payment.dialog

import com.elritix.domain.model.PurchaseProduct

internal object DirectPaymentFragmentTotalProductListClosure2: () -> MutableList<PurchaseProduct> {
    override fun invoke(): MutableList<PurchaseProduct> {
        return mutableListOf<PurchaseProduct>()
    }
}
