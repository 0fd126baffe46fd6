package app.reader.chapter

import app.framework.common.ui.payment.PaymentProduct
import app.model.ActOperationList
import app.model.PaymentChannel
import resource.ResourceStatus

/**
 * What the reader's pay page shows: the pay channels, the products, the reader's balance for the
 * chapter, the running promotion, the load state and the channel selected (the default one first).
 */
class PaymentState(
    var channels: List<PaymentChannel>,
    var products: List<PaymentProduct>,
    var balance: ReaderBalance? = null,
    var actOperation: ActOperationList? = null,
    var state: ResourceStatus = ResourceStatus.Loading,
    val defaultSelectChannel: String? = null,
) {
    var selectedChannel: String? = defaultSelectChannel

    /** The product chosen on the pay page, and the pay channel's text shown on it. */
    var selectedSku = ""
    var payloadText = ""

    val paymentChannels get() = channels
    val skus get() = products
    val status get() = state
    val channelId get() = selectedChannel.orEmpty()

    /** Takes the other state's values; true when any of them differed, so the page is redrawn. */
    fun needsUpdate(other: PaymentState): Boolean {
        val changed = channels != other.channels || products != other.products || balance != other.balance ||
            actOperation != other.actOperation || state != other.state || selectedChannel != other.selectedChannel
        channels = other.channels
        products = other.products
        balance = other.balance
        actOperation = other.actOperation
        state = other.state
        selectedChannel = other.selectedChannel
        return changed
    }
}
