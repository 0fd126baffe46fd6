/*
 * Epoxy model for the end page's row of gift, vote and share buttons, each passing its own type
 * code to one shared click listener.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import app.ui.binding.EndBookBinding

abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookBinding>() {
    @EpoxyAttribute
    @JvmField
    var clickListener:((type:Int)->Unit)?=null

    override fun EndBookBinding.bind() {
        sendGift.setOnClickListener {
            // With no listener set, taps on any of the three buttons do nothing.
            clickListener?.invoke(TYPE_GIFT)
        }
        vote.setOnClickListener {
            clickListener?.invoke(TYPE_TICKET)
        }
        share.setOnClickListener {
            clickListener?.invoke(TYPE_SHARE)
        }
    }
}
