/*
 * Starts a purchase on click with the product, channel and platform currently held in the shared
 * atomic references, which other callbacks fill in.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.ui.payment.PaymentProduct
import app.ui.binding.PaymentBinding
import app.reader.chapter.PaymentState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.concurrent.atomic.AtomicReference
import app.model.PaymentChannel

class PaymentClickListener(
    private val productRef: AtomicReference<PaymentProduct?>,
    private val paymentClick: (Int, PaymentProduct, Boolean, Boolean, PaymentChannel?, String?) -> Unit,
    private val binding: PaymentBinding,
    private val paymentData: Any?,
    private val channelRef: AtomicReference<PaymentChannel?>,
    private val platformRef: AtomicReference<String?>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no product selected the purchase callback is skipped, but the click is still
        // tracked.
        productRef.get()?.also {
            // The auto-unlock checkbox state and whether the balance type equals 4 are read at
            // click time; paymentData must be a PaymentState here, or the cast throws.
            paymentClick(
                13,
                it,
                binding.paymentAutoUnlock.isChecked,
                (paymentData as PaymentState).balance?.type == 4,
                channelRef.get(),
                platformRef.get(),
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }
}
