/*
 * Routes clicks from the reader payment Epoxy list by id: 32 changes the selected sku through the
 * controller, 33 opens an ActOperation banner link and logs it, and every other id becomes a
 * payment request. The selected sku and name live in AtomicReferences shared with the caller, so
 * each click reads whatever they hold at that moment rather than a value fixed at construction. A
 * click is ignored when its extra has the wrong type or, for payment ids, is null.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.ui.binding.PaymentBinding
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import java.util.concurrent.atomic.AtomicReference
import app.link.DeepLinkRouter
import app.model.PaymentChannel
import app.reader.chapter.PaymentState

class PaymentEpoxyClickListener(
    val controller: ReaderPaymentDialogController,
    val bannerClickCallback: () -> Unit,
    val context: Context,
    val fallbackCallback: () -> Unit,
    val paymentCallback: (Int, Any, Boolean, Boolean, PaymentChannel?, String?) -> Unit,
    val binding: PaymentBinding,
    val paymentState: Any,
    val selectedSku: AtomicReference<PaymentChannel?>,
    val selectedName: AtomicReference<String?>
) : EpoxyOnItemClickListener {
    override fun onClick(id: Int, extra: Any?, channel: String?, sensorsData: ItemSensorData?) {
        when (id) {
            // Selects the sku at the given index
            32 -> {
                if (extra is Int) {
                    controller.updateCurrentSku(extra)
                }
            }
            // Banner click
            33 -> {
                if (extra is ActOperation) {
                    bannerClickCallback()
                    DeepLinkRouter().run {
                        val openSuccess =
                            openUrlWithSource(context, extra.url, "reader")
                        // Both analytics events fire only after the router reports the link
                        // opened; a failed open runs fallbackCallback instead, and
                        // bannerClickCallback has already run in either case.
                        if (openSuccess) {
                            val eventId = extra.id.toString()
                            AnalyticsTracker.mFbLogger.logEvent(
                                "event_banner_click",
                                bundleOf("position" to "29", "event_id" to eventId)
                            )
                            SensorsAnalytics.trackBannerClick(
                                extra.id.toString(),
                                extra.popPosition.toString(),
                                extra.eventId,
                                extra.groupId.toString()
                            )
                        }
                        if (!openSuccess) {
                            fallbackCallback()
                        }
                    }
                }
            }
            else -> {
                if (extra != null) {
                    // Passes the item id and extra, the auto-unlock checkbox state, whether the
                    // balance type equals 4, and the current sku and name; paymentState must be a
                    // PaymentState or the cast throws.
                    paymentCallback(
                        id,
                        extra,
                        binding.paymentAutoUnlock.isChecked,
                        (paymentState as PaymentState).balance?.type == 4,
                        selectedSku.get(),
                        selectedName.get()
                    )
                }
            }
        }
    }
}
