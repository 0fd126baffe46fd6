/*
 * Frame view for one purchasable SKU in a payment dialog. The caller sets product, theme,
 * position, selectedPosition and listener, then calls updateView, which fills the title, voucher,
 * price, badge and prize texts from the product. updateView also marks the item selected when its
 * position matches selectedPosition and applies one of three color schemes chosen by theme name.
 * Clicking the item reports its position through listener.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.framework.common.ui.payment.PaymentProduct
import com.cozyread.app.R
import app.framework.common.ui.reader_group.payment.purchaseProduct
import app.framework.common.ui.reader_group.payment.discount
import app.framework.common.ui.reader_group.payment.caption
import pricing.PriceFormat
import app.ui.binding.SkuItemBinding

class ReaderPaymentSkuDialogItem(
    context: Context
) : FrameLayout(context, null, DEFAULT_VALUE) {

    companion object {
        internal const val DEFAULT_VALUE = 0
    }

    /**
     * Picks the styling branch in updateView: exactly "night_theme", exactly "theme.4", or any
     * other value.
     */
    var theme: String = "theme.4"

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_google_play_sku_dialog, this, false)
        addView(view)
        SkuItemBinding.bind(view)
    }

    var position = 0

    /**
     * The item counts as selected only when position equals selectedPosition, for example both 2.
     * The selector drawables then show their selected state.
     */
    var selectedPosition = 0

    var listener: ((position: Int) -> Unit)? = null

    var limitFinishListener: (() -> Unit)? = null

    lateinit var product: PaymentProduct

    fun updateView() {
        with(product.purchaseProduct) {
            // priceValue is divided by 100, so a priceValue of 499 is formatted as 4.99 in
            // currencyCode.
            var showLocalPrice = PriceFormat.format(priceValue / 100F, currencyCode)
        binding.tvSkuTitle.text = coinNum
        val vouchers = premium
        // The voucher line is hidden when premium is null or blank, but its text is set in either
        // case.
        binding.tvSkuVouchers.isVisible = !vouchers.isNullOrBlank()
        binding.tvSkuVouchers.text =
            context.getString(R.string.purchase_sku_caption_short, vouchers)
        // A discount replaces the formatted price only when both the discount and its caption are
        // non-null.
        product.discount?.run {
            caption?.also {
                showLocalPrice = it
            }
        }

        binding.itemProductLocalPrice.text = showLocalPrice

            val badgeText = badgeText
            binding.itemProductBadge.run {
                // Invisible rather than gone, so a missing badge still keeps its space in the
                // layout.
                this.isInvisible = badgeText.isNullOrBlank()
                this.text = badgeText
                val badgeDrawable = background
                if (badgeDrawable != null) {
                    // Only a GradientDrawable background is recolored. Color.parseColor throws
                    // IllegalArgumentException for a badgeColor it cannot parse.
                    if (badgeDrawable is GradientDrawable && !badgeColor.isNullOrBlank()) {
                        badgeDrawable.setColor(Color.parseColor(badgeColor))
                    }
                    background = badgeDrawable
                }
            }
            val voucherPrize = prizePremiumNum
            // Hidden when the prize count is 0 or less. For example, 0 hides the group and 5 shows
            // it.
            binding.tvSkuVouchersPrizeGroup.isInvisible = voucherPrize <= 0
            binding.tvSkuVouchersPrize.text =
                context.getString(R.string.purchase_sku_caption_short, voucherPrize.toString())
        }
        binding.skuContainer.isSelected = position == selectedPosition
        binding.itemProductLocalPrice.isSelected = position == selectedPosition
        binding.tvSkuTitle.isSelected = position == selectedPosition

        // 判断是否显示高亮主题
        if (theme == "night_theme") {
            binding.tvSkuTitle.setTextColor(ContextCompat.getColorStateList(binding.tvSkuTitle.context, R.color.text_color_payment_item_black_title_selector))
            binding.skuContainer.setBackgroundResource(R.drawable.bg_reader_payment_item_black_selector)
            binding.itemProductLocalPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_black_selector)
        } else {
            if (theme == "theme.4") {
                binding.tvSkuTitle.setTextColor(ContextCompat.getColor(binding.tvSkuTitle.context, R.color.color_333333))
                binding.skuContainer.setBackgroundResource(R.drawable.bg_reader_payment_item_selector)
                binding.itemProductLocalPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_selector)
            } else {
                //其他主题
                binding.tvSkuTitle.setTextColor(ContextCompat.getColor(binding.tvSkuTitle.context, R.color.color_333333))
                binding.skuContainer.setBackgroundResource(R.drawable.bg_reader_payment_item_other_selector)
                binding.itemProductLocalPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_selector)
            }
        }
        // The handler reads position at click time, so it reports the current value even if
        // position changes after this call.
        binding.root.setOnClickListener {
            listener?.invoke(position)
        }
    }
}
