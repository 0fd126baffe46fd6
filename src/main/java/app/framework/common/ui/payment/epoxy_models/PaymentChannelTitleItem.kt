/*
 * Epoxy model for the heading above the payment channels, showing one of two string resources
 * depending on current.
 */
package app.framework.common.ui.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TextViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.cozyread.app.R

@EpoxyModelClass
abstract class PaymentChannelTitleItem :
    ViewBindingEpoxyModelWithHolder<TextViewBinding>() {

    @EpoxyAttribute
    var current: Boolean = false

    override fun TextViewBinding.bind() {
        // When current is true, the heading is the current-payment-mode string. Otherwise it is
        // the channel list title.
        val text = if (current) {
            root.context.resources.getString(R.string.current_payment_mode)
        } else {
            root.context.resources.getString(R.string.payment_channel_title)
        }
        textView.text = text
    }
}
