/*
 * Binds the payment SKU list header: a fixed title plus an optional caption built from upPercent
 * and topUpFirst, which Epoxy treats as model attributes.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.cozyread.app.R
import app.ui.binding.TitleDescBinding

abstract class PaymentSkuListTitleItem : ViewBindingEpoxyModelWithHolder<TitleDescBinding>() {

    override fun TitleDescBinding.bind() {
        val upPercent = upPercent
        bindUpDesc(upPercent, this)
        val title = root.resources.getString(R.string.payment_skus_title)
        tvTitle.text = title
    }

    private fun bindUpDesc(upPercent: Int, binding: TitleDescBinding) {
        // A zero or negative upPercent hides the caption. For example, 20 shows the up-to text
        // with 20, followed after a space by the top-up-first text when topUpFirst is true.
        if (upPercent > 0) {
            binding.upDesc.visibility = View.VISIBLE
            val upTo = binding.root.resources.getString(R.string.payment_sku_list_up_to, upPercent)
            val text = if (topUpFirst) {
                upTo + " " + binding.root.resources.getString(R.string.payment_sku_list_top_up_first)
            } else {
                upTo
            }
            binding.upDesc.text = text
        } else {
            binding.upDesc.visibility = View.GONE
        }
    }

    @EpoxyAttribute
    var upPercent = 0

    @EpoxyAttribute
    var topUpFirst = false
}
