/*
 * Confirm-and-pay button for a single product. bindData formats the product price into the button
 * label and forwards taps on the root view to listener. product must be set before bindData, or
 * reading it throws.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.PaymentProduct
import app.ui.binding.StartPurchaseBinding
import com.cozyread.app.R
import currency.formatPrice

class PaymentFuelBagSkuItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        StartPurchaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var product: PaymentProduct

    var listener: View.OnClickListener? = null

    fun bindData() {
        val purchase = product.purchaseProduct
        val promotion = product.discount
        with(binding) {
            // priceValue is divided by 100, so 1999 becomes 19.99 in currencyCode. This value is
            // used only when the discount gives no formatted price.
            var discountPrice = (purchase.priceValue / 100.0F).formatPrice(purchase.currencyCode)
            startPurchase.text = context.getString(
                R.string.pay_dia_confirm_and_pay,
                promotion?.formattedPrice ?: discountPrice
            )
            root.setOnClickListener {
                // The listener receives the tapped root view. A null listener makes the tap do
                // nothing.
                listener?.onClick(it)
            }
        }
    }

    companion object {
        const val defaultFlag = 0
    }

}
