/*
 * Returns a new empty mutable PurchaseProduct list on each call, so no two callers share a list.
 */
package app.framework.common.ui.payment

import com.elritix.domain.model.PurchaseProduct

internal object PaymentFragmentTotalProductListClosure2 : () -> MutableList<PurchaseProduct> {
    override fun invoke(): MutableList<PurchaseProduct> {
        return mutableListOf<PurchaseProduct>()
    }
}
