/*
 * Supplies a new, empty mutable list of purchase products each time it is invoked.
 */
package app.framework.common.ui.payment.dialog

import com.elritix.domain.model.PurchaseProduct
import java.util.ArrayList

internal object PaymentDialogFragmentTotalProductListClosure2 : () -> List<PurchaseProduct> {

    override fun invoke(): List<PurchaseProduct> {
        return ArrayList()
    }
}
