/*
 * Epoxy model for one payment channel row, showing its name, an optional discount badge, an icon
 * and a selection state, and reporting taps by channel code. Epoxy generates the concrete subclass
 * from the annotated attributes. Each time the model is bound, bind fills ChannelItemBinding from
 * paymentChannel.
 */
package app.framework.common.ui.payment.epoxy_models

import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.ChannelItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.cozyread.app.R
import image.ImageOptions
import app.model.PaymentChannel

@EpoxyModelClass
abstract class PaymentChannelItem :
    ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

    @EpoxyAttribute
    var locked: Boolean = false

    /**
     * This must be set before bind runs, because bind reads it throughout.
     */
    @EpoxyAttribute
    lateinit var paymentChannel: PaymentChannel
    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var type: Int = 0

    @EpoxyAttribute

    var listener: ((String) -> Unit)? = null

    override fun ChannelItemBinding.bind() {
        with(paymentChannel) {
            tvChannelName.text = channelName
            // The badge shows only when its text is non-blank and type is not 4. Blank text hides
            // it for any type, and type 4 hides it even when text is present.
            tvChannelExtraDiscount.isVisible = badgeText.isNotBlank() && type != 4
            tvChannelExtraDiscount.text = badgeText
            // Three known codes use bundled drawables. Any other code loads paymentLogo through
            // Glide.
            when (channelCode) {
                "googleplay" -> ivChannelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
                "huawei" -> ivChannelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
                "paypal" -> ivChannelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
                else -> Glide.with(ivChannelIcon).load(paymentLogo).apply(ImageOptions.defaults()).into(ivChannelIcon)
            }
            val bgRes = if (selected) {
                R.drawable.bg_payment_item_channel_normal_selected
            } else {
                R.drawable.bg_payment_item_channel_normal_unselected
            }
            contentLayout.setBackgroundResource(bgRes)
            // The background follows selected alone, but the check mark also needs locked to be
            // false. A locked, selected channel therefore keeps the selected background with no
            // check mark.
            ivSelected.isVisible = selected && !locked
            contentLayout.setOnClickListener {
                // The callback receives the channel code, not the position of the row.
                listener?.invoke(channelCode)
            }
        }
    }
}
