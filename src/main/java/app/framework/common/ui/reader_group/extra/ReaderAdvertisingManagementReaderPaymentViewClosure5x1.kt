/*
 * Runs when a product is picked: stores it in the shared reference read at purchase time and
 * rewrites the purchase button label.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import app.framework.common.ui.payment.PaymentProduct
import app.ui.binding.PaymentBinding
import com.cozyread.app.R
import pricing.formatPrice
import app.framework.common.ui.reader_group.payment.purchaseProduct
import app.framework.common.ui.reader_group.payment.discount
import app.framework.common.ui.reader_group.payment.displayText
import java.util.concurrent.atomic.AtomicReference

internal class ReaderAdvertisingManagementReaderPaymentViewClosure5x1(
    private val payProduct: AtomicReference<PaymentProduct?>,
    private val binding: PaymentBinding,
    private val context: Context,
) : (PaymentProduct) -> Unit {
    override fun invoke(product: PaymentProduct) {
        payProduct.set(product)
        val priceText =
            product.purchaseProduct.run { priceValue.div(100F).formatPrice(currencyCode) }
        // A discount's display text, when present, replaces the formatted price in the label.
        binding.startPurchase.text =
            context.getString(
                R.string.pay_dia_confirm_and_pay, product.discount?.displayText ?: priceText
            )
    }
}
