/*
 * Renders one purchasable product card: bindProduct reads the product set on this view and fills
 * in the title, price, voucher caption, badge and prize caption, then sends clicks to the
 * listener. The product must be assigned before bindProduct is called. When a discount is present,
 * its preformatted price replaces the computed one.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.PaymentProduct
import com.cozyread.app.R
import currency.formatPrice
import app.ui.binding.ProductSkuItemBinding

class PaymentSkuItem(context: Context) : FrameLayout(context, null, 0) {
    private val binding by lazy {
        ProductSkuItemBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.item_google_play_sku, this, false)
                .also { addView(it) }
        )
    }

    lateinit var product: PaymentProduct

    var listener: ((PaymentProduct) -> Unit)? = null

    fun bindProduct() {
        // This local shadows the property with the inner purchase product, so the discount has to
        // be read through this.product.
        val product = product.purchaseProduct
        val offer = this.product.discount
        // The stored value is divided by 100, so 499 becomes 4.99 before it is formatted in the
        // product's currency.
        val price = (product.priceValue / 100f).formatPrice(product.currencyCode)

        binding.tvSkuTitle.text = product.coinNum

        binding.tvSkuVouchers.visibility =
            if (product.premium.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvSkuVouchers.text =
            context.getString(R.string.purchase_sku_caption_short, product.premium)

        binding.itemProductLocalPrice.text = offer?.formattedPrice ?: price

        binding.itemProductBadge.let {
            it.visibility =
                if (product.badgeText.isBlank()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            it.text = product.badgeText
            val drawable = it.background
            drawable?.let { bg ->
                if (bg is GradientDrawable && product.badgeColor.isNotBlank()) {
                    bg.setColor(Color.parseColor(product.badgeColor))
                }
                it.background = bg
            }
        }

        binding.tvSkuVouchersPrizeGroup.visibility =
            if (product.prizePremiumNum > 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        binding.tvSkuVouchersPrize.text =
            context.getString(R.string.purchase_sku_caption_short, product.prizePremium)

        binding.root.setOnClickListener {
            listener?.invoke(this.product)
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
