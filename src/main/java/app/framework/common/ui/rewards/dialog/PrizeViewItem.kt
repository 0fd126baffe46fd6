/*
 * Epoxy model for one prize card that loads the prize icon into the card with Glide. The prize
 * attribute is lateinit and must be set on the model before it binds.
 */
package app.framework.common.ui.rewards.dialog

import com.bumptech.glide.Glide
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.model.PrizeItem
import app.ui.binding.PrizeCardBinding

@EpoxyModelClass
abstract class PrizeViewItem : ViewBindingEpoxyModelWithHolder<PrizeCardBinding>() {

    @EpoxyAttribute
    lateinit var prize: PrizeItem

    override fun PrizeCardBinding.bind() {
        Glide.with(prizeIcon).load(prize.icon).into(prizeIcon)
    }
}
