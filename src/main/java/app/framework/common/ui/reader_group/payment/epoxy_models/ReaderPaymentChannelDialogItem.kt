/*
 * An Epoxy model that renders one payment channel row. bind reads fields that must be set
 * beforehand and fills in the name, an optional extra-discount label, the icon, a themed
 * background and a check mark. It also sends clicks on the row through SwitchClickListener with
 * code 18.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import com.bumptech.glide.Glide

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.framework.common.ui.dialog.SwitchClickListener
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.framework.common.ui.reader_group.extra.banner
import app.framework.common.ui.reader_group.extra.channelName
import app.framework.common.ui.reader_group.extra.channelIcon
import app.framework.common.ui.reader_group.extra.container
import app.framework.common.ui.reader_group.extra.name
import app.framework.common.ui.reader_group.extra.iconUrl
import app.framework.common.ui.reader_group.extra.extraDiscount
import app.ui.binding.ChannelItemBinding2
import com.cozyread.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.PaymentChannel

abstract class ReaderPaymentChannelDialogItem :
    ViewBindingEpoxyModelWithHolder<ChannelItemBinding2>() {

    /**
     * Must be set before bind runs; it supplies the name, discount text, channel code and icon
     * URL.
     */
    lateinit var paymentChannel: PaymentChannel

    /**
     * When true, the channel name is drawn in white instead of dark grey.
     */
    var highlighted = false

    /**
     * A value of 4 hides the extra-discount label even when discount text is present.
     */
    var channelType = 0

    var selected = false

    /**
     * When true, the check mark stays hidden, even on the selected row.
     */
    var alwaysShowCheck = false

    /**
     * Picks the background set: "theme.4", "night_theme", or the fallback set for any other value,
     * including the empty default.
     */
    var themeName = ""

    var channelListener: Function1<String, Unit>? = null

    override fun ChannelItemBinding2.bind() {
        val textColor = ContextCompat.getColor(
            root.context,
            if (highlighted) R.color.white else R.color.color_333333
        )
        channelName.setTextColor(textColor)
        channelName.text = paymentChannel.name

        // The label shows only when the discount text has non-whitespace content and channelType
        // is not 4.
        tvChannelExtraDiscount.isVisible = !paymentChannel.extraDiscount.isBlank() && channelType != 4
        tvChannelExtraDiscount.text = paymentChannel.extraDiscount

        // The three known codes use bundled drawables. Any other code loads iconUrl with Glide and
        // a cross-fade.
        when (paymentChannel.channelCode) {
            "googleplay" -> channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            "huawei" -> channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            "paypal" -> channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            else -> Glide.with(channelIcon)
                .load(paymentChannel.iconUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(channelIcon)
        }
        val theme = themeName
        if (theme == "theme.4") {
            container.setBackgroundResource(if (selected) R.drawable.bg_payment_item_channel_normal_selected else R.drawable.bg_payment_item_channel_normal_unselected)
        } else if (theme == "night_theme") {
            container.setBackgroundResource(if (selected) R.drawable.bg_payment_item_channel_black_selected else R.drawable.bg_payment_item_channel_black_unselected)
        } else {
            container.setBackgroundResource(if (selected) R.drawable.bg_payment_item_channel_other_selected else R.drawable.bg_payment_item_channel_other_unselected)
        }
        // For example, selected true with alwaysShowCheck false shows the check, while
        // alwaysShowCheck true hides it whatever selected is.
        ivSelected.isVisible = selected && alwaysShowCheck == false

        container.setOnClickListener(SwitchClickListener(this@ReaderPaymentChannelDialogItem, 18))
    }
}
