/*
 * Reacts to payment updates by keeping the controller and three shared references (selected
 * channel name, channel, platform) in step. A PaymentState refreshes the view state and the
 * controller, and re-resolves the channel only when its selected channel has changed. A String is
 * taken as a channel name picked directly.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.framework.common.widgets.DefaultStateHelper
import app.reader.chapter.PaymentState
import java.util.concurrent.atomic.AtomicReference
import app.model.PaymentChannel

internal class ReaderAdvertisingManagementReaderPaymentViewClosure8(
    private val stateHelper: DefaultStateHelper,
    private val context: Context,
    private val controller: ReaderPaymentDialogController,
    private val selectChannel: AtomicReference<String?>,
    private val curPaymentChannel: AtomicReference<PaymentChannel?>,
    private val currPlatform: AtomicReference<String?>,
    private val paymentData: Any?,
) : (Any?) -> Unit {
    override fun invoke(element: Any?) {
        // Null input, and input that is neither a PaymentState nor a String, is ignored.
        if (element != null) {
            if (element is PaymentState) {
                ReaderAdvertisingManagement.applyPaymentState(element, stateHelper, context)
                controller.setReaderPaymentData(element)
                // Example: a first state with channel "a" while the reference holds null updates
                // everything; a second state with "a" skips this block.
                if (element.selectedChannel != selectChannel.get()) {
                    selectChannel.set(element.selectedChannel)
                    controller.updateCurrentChannel(element.selectedChannel.orEmpty())
                    curPaymentChannel.set(
                        element.channels.firstOrNull { it.channelName == selectChannel.get() }
                    )
                    // The platform falls back to an empty string when no channel matches the name.
                    currPlatform.set(curPaymentChannel.get()?.platform ?: "")
                }
            } else if (element is String) {
                selectChannel.set(element)
                controller.updateCurrentChannel(element)
                // Looks the name up in the paymentData captured at construction, not the latest
                // state; if that is not a PaymentState, the channel and platform keep their old
                // values.
                val state = paymentData
                if (state != null && state is PaymentState) {
                    curPaymentChannel.set(
                        state.channels.firstOrNull { it.channelName == element }
                    )
                    currPlatform.set(curPaymentChannel.get()?.platform ?: "")
                }
            }
        }
    }
}
