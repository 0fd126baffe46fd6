/*
 * Applies a new channel list to the fragment. An empty list is ignored. Otherwise the first
 * channel's platform becomes current and the list replaces the fragment's channels. The toolbar's
 * first menu item is shown only for googleplay or huawei.
 */
package app.framework.common.ui.payment

import app.ui.binding.ProductListBinding
import app.model.PaymentChannel

internal class ChannelListHandler(private val fragment: PaymentFragment) : (List<PaymentChannel>) -> Unit {
    override fun invoke(list: List<PaymentChannel>) {
        if (list.isNotEmpty()) {
            fragment.currPlatform = list[0].platform
            fragment.channels.clear()
            fragment.channels.addAll(list)
            (fragment.mBinding as ProductListBinding).toolbar.menu.getItem(0)
                .setVisible(fragment.currPlatform == "googleplay" || fragment.currPlatform == "huawei")
        }
    }
}
