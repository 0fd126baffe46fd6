/*
 * Routes clicks from the payment dialog's Epoxy list to the fragment it was built with, choosing
 * the action by model type and then by payload type. A product click starts a purchase, a channel
 * click reloads products for that channel, and an index click moves the controller's current SKU.
 * A payload of any other type, or an unlisted model type, does nothing.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProduct

class PaymentDialogClickListener2(private val fragment: PaymentDialogFragment)
    : EpoxyOnItemClickListener {
    override fun onClick(
        epoxyModelType: Int,
        data: Any?,
        dataKey: String?,
        sensorData: ItemSensorData?,
    ) {
        with(fragment) {
            // 13: SKU item, 15: payment channel item, 32: SKU index selection
            when(epoxyModelType) {
                13 -> {
                    if (data is PaymentProduct) {
                        // Starts the order for the selected product in the current channel.
                        launchPurchase(data.product, null)
                    }
                }
                15 -> {
                    if (data is String) {
                        // An unknown channel code, or a channel list that has not loaded yet, ends
                        // the click here without a fetch.
                        val channel = viewModel.payListSubject.value?.find { it.channelCode == data } ?: return
                        viewModel.fetchProductInfoByChannel(channel.channelCode, channel.channelName)
                    }
                }
                32 -> {
                    if (data is Int) {
                        controller.updateCurrentSku(data)
                    }
                }
            }
        }
    }
}
