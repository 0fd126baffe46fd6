/*
 * Singleton producer that returns a new, empty product list on every call.
 */
package app.framework.common.ui.reader_group

import com.elritix.domain.model.PurchaseProduct

object EmptyProductListProvider : () -> List<PurchaseProduct> {

    override fun invoke(): List<PurchaseProduct> {
        return ArrayList()
    }

}
