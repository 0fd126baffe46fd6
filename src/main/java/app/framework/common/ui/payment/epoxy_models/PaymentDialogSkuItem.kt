/*
 * Renders one coin package in the payment dialog: coin count, bonus vouchers, price, badge and
 * prize vouchers. The caller sets product, position and selectedPosition and then calls bindData.
 * A tap sends position to listener, and the caller is left to update selection and rebind.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.framework.common.ui.payment.PaymentProduct
import app.ui.binding.SkuItemBinding
import com.cozyread.app.R
import currency.formatPrice

class PaymentDialogSkuItem(context: Context) : FrameLayout(context, null, 0) {

    var position: Int = 0
    var selectedPosition: Int = 0

    private val binding by lazy {
        SkuItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var product: PaymentProduct

    var listener: ((Int) -> Unit)? = null

    fun bindData() {
        val purchase = product.purchaseProduct
        val promotion = product.discount
        with(binding) {
            // priceValue is in hundredths, so 499 becomes 4.99 before formatting in currencyCode.
            // This value is used only when the discount gives no formatted price.
            var discountPrice = (purchase.priceValue / 100.0F).formatPrice(purchase.currencyCode)
            tvSkuTitle.text = purchase.coinNum
            tvSkuVouchers.isVisible = purchase.premium.isNotBlank()
            tvSkuVouchers.text = context.getString(
                R.string.purchase_sku_caption_short,
                purchase.premium
            )
            itemProductLocalPrice.text = promotion?.formattedPrice ?: discountPrice
            itemProductBadge.run {
                // The badge becomes invisible rather than gone, so it keeps its space when the
                // text is blank.
                isInvisible = purchase.badgeText.isBlank()
                text = purchase.badgeText
                background?.let {
                    // The badge is recolored only when its background is a GradientDrawable and
                    // badgeColor is non-blank. Color.parseColor throws IllegalArgumentException
                    // for a string it cannot parse.
                    if (it is GradientDrawable && purchase.badgeColor.isNotBlank()) {
                        it.setColor(Color.parseColor(purchase.badgeColor))
                    }
                    background = it
                }
            }
            // The prize group is hidden when prizePremiumNum is zero or negative.
            tvSkuVouchersPrizeGroup.isInvisible = purchase.prizePremiumNum <= 0
            tvSkuVouchersPrize.text = context.getString(
                R.string.purchase_sku_caption_short,
                "${purchase.prizePremiumNum}"
            )
            // For example, position 2 with selectedPosition 2 marks the container selected, and
            // any other pair clears it.
            skuContainer.isSelected = position == selectedPosition
            root.setOnClickListener {
                listener?.invoke(position)
            }
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
