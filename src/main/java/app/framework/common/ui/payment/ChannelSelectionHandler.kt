/*
 * Applies selected-channel results on the payment screen. The loading dialog shows only while the
 * status is Loading and is dismissed for any other status. On Success, the platform, the
 * controller's channel, the current channel object and the toolbar's first menu item are all
 * updated from the pair.
 */
package app.framework.common.ui.payment

import app.ui.binding.ProductListBinding
import resource.Resource
import resource.ResourceStatus

internal class ChannelSelectionHandler(private val fragment: PaymentFragment) : (Resource<Pair<String, String>>) -> Unit {
    override fun invoke(resource: Resource<Pair<String, String>>) {
        if (resource.status == ResourceStatus.Loading) {
            fragment.loadingDialog.show()
        } else {
            fragment.loadingDialog.dismiss()
        }
        if (resource.status == ResourceStatus.Success) {
            // A Success without data keeps the previous selection. The pair's first value is used
            // both as the platform and as the channel code to match.
            val channel = resource.data ?: return
            fragment.currPlatform = channel.first
            fragment.controller.updateCurrentChannel(channel.second)
            // Stays null when the channel subject has no value or no channel has that code. The
            // first menu item is shown only for googleplay and huawei.
            fragment.currChannel = fragment.viewModel.channelsSubject.value?.firstOrNull { it.channelCode == channel.first }
            (fragment.mBinding as ProductListBinding).toolbar.menu.getItem(0)
                .setVisible(fragment.currPlatform == "googleplay" || fragment.currPlatform == "huawei")
        }
    }
}
