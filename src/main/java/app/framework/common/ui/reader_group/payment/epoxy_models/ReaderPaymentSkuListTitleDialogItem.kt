/*
 * Abstract Epoxy model base for the title row of a SKU list. bind sets a fixed title text, colors
 * it white when selected and dark grey otherwise, and shows an up-to-percent line only when
 * upPercent is positive.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import app.framework.common.ui.reader_group.extra.textView
import app.framework.common.ui.reader_group.extra.titleText
import android.view.View
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.cozyread.app.R
import app.ui.binding.TitleDescBinding

abstract class ReaderPaymentSkuListTitleDialogItem : ViewBindingEpoxyModelWithHolder<TitleDescBinding>() {

    var selected: Boolean = false

    var upPercent: Int = 0

    var topUpFirst: Boolean = false

    final override fun TitleDescBinding.bind() {
        val binding = this
        binding.root.run {
            val color = ContextCompat.getColor(
                context,
                if (selected) {
                    R.color.white
                } else {
                    R.color.color_333333
                }
            )
            binding.titleText.setTextColor(color)
            val upDesc = binding.upDesc
            // For an upPercent of 20, the line shows the formatted up-to string for 20. When
            // topUpFirst is set, a space and the top-up-first text follow it.
            if (upPercent > 0) {
                upDesc.visibility = View.VISIBLE
                // This local String shadows the Int property of the same name for the rest of the
                // block.
                val upPercent =
                    resources.getString(R.string.payment_sku_list_up_to, upPercent)
                val upDescText = if (topUpFirst) {
                    "${upPercent} ${resources.getString(R.string.payment_sku_list_top_up_first)}"
                } else {
                    upPercent
                }
                upDesc.text = upDescText
            } else {
                // GONE rather than invisible, so a row without a percentage keeps no space for
                // that line.
                upDesc.visibility = View.GONE
            }
            binding.titleText.text = resources.getString(R.string.payment_sku_list_top_up)
        }
    }
}
