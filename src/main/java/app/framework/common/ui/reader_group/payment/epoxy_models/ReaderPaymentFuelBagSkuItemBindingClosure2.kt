/*
 * Function object passed to lazy as the binding initializer for a fuel-bag item. On first use it
 * inflates the SKU layout into that item, adds it as a child and returns the binding with a white
 * background.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import app.ui.binding.StartPurchaseBinding

internal class ReaderPaymentFuelBagSkuItemBindingClosure2(
    private val context: Context,
    private val item: ReaderPaymentFuelBagSkuItem
) : () -> StartPurchaseBinding {
    override fun invoke(): StartPurchaseBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_fuel_bag_sku, item, false)
        item.addView(view)
        return StartPurchaseBinding.bind(view).apply {
            root.setBackgroundColor(Color.WHITE)
            // Only top and bottom padding are set, 10dp and 20dp converted to pixels; left and
            // right padding stay 0.
            root.setPadding(0, DimenUtils.dpToPx(10), 0, DimenUtils.dpToPx(20))
        }
    }
}
