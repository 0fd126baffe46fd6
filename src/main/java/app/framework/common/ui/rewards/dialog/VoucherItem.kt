package app.framework.common.ui.rewards.dialog

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.ModelCollector
import com.cozyread.app.R
import app.ui.binding.PrizeCardBinding

@EpoxyModelClass
abstract class VoucherItem : ViewBindingEpoxyModelWithHolder<PrizeCardBinding>() {

    @EpoxyAttribute
    @JvmField
    var premium: Int = 0

    override fun PrizeCardBinding.bind() {
        prizeIcon.setImageResource(R.drawable.ic_reader_vouchers)
        // The amount is shown with a space after the plus sign, e.g. "+ 30", unlike the dialog's
        // "+30".
        prizeNum.text = "+ $premium"
    }
}

/** The Kotlin builder Epoxy's processor writes for this model: configures a new one and adds it. */
inline fun ModelCollector.voucherItem(init: VoucherItem_.() -> Unit) = add(VoucherItem_().apply(init))
