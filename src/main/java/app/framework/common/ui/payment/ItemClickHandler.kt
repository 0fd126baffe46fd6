/*
 * Dispatches clicks from the payment screen's Epoxy list by view type. Type 13 starts an order for
 * a product, type 14 opens a banner's deep link, and type 15 switches the payment channel. All the
 * state it reads or writes lives on the PaymentFragment and its view model, such as the current
 * platform, channel, pending results and loading dialog. Items of an unexpected class, and any
 * other view type, are ignored.
 */
package app.framework.common.ui.payment

import com.google.android.play.core.assetpacks.ToastUtil
import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.login.LoginActivity
import com.cozyread.app.R
import com.facebook.appevents.AppEventsConstants
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import app.link.DeepLinkRouter

class ItemClickHandler(val fragment: PaymentFragment) : EpoxyOnItemClickListener {

    override fun onClick(
        viewType: Int, item: Any?, extra: String?, sensorData: ItemSensorData?
    ) {
        when (viewType) {
            13 -> {
                if (item is PaymentProduct) {
                    // A product with no SKU info does nothing at all.
                    item.product?.let { skuInfo ->

                        val pm = fragment.currPlatform
                        val skuId = skuInfo.id
                        // Without a SKU id no order is requested and only a failure toast is
                        // shown, but the code after this if/else still sets currSku and tracks the
                        // purchase start.
                        if (skuId == null) {
                            ToastUtil.show(
                                fragment.requireContext(),
                                fragment.getString(R.string.text_create_order_failed)
                            )
                        } else {
                            val id = fragment.source
                            AnalyticsTracker.mFbLogger.logEvent(
                                AppEventsConstants.EVENT_NAME_ADDED_TO_CART, bundleOf(
                                    AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
                                    AppEventsConstants.EVENT_PARAM_CONTENT_ID to id,
                                    AppEventsConstants.EVENT_PARAM_CURRENCY to "USD"
                                )
                            )

                            // The message is set before show(), so the dialog's onCreate picks it
                            // up on first display.
                            fragment.loadingDialog.apply {
                                message =
                                    fragment.getString(R.string.dialog_text_creating_order)
                                show()
                            }
                            // Records the item's sku under its SKU id in the fragment's
                            // pendingResults; a second click on the same SKU overwrites the entry.
                            fragment.pendingResults[skuId] = item.sku

                            val channel = fragment.currChannel
                            // With no channel selected, empty strings are sent for the payment
                            // type and the country code.
                            fragment.viewModel.createOrder(
                                skuId,
                                pm,
                                channel?.paymentType ?: "",
                                channel?.countryCode ?: ""
                            )
                        }

                        fragment.currSku = skuInfo
                        // A coin or premium count that doesn't parse as an integer is tracked as
                        // 0.
                        val coin = skuInfo.coinNum.toIntOrNull() ?: 0
                        // priceValue is divided by 100, so 499 is tracked as 4.99.
                        val amount = skuInfo.priceValue / 100f
                        val extraCoin = skuInfo.premiumNum.toIntOrNull() ?: 0
                        SensorsAnalytics.trackStartPurchase(
                            coin,
                            amount,
                            extraCoin,
                            skuInfo.id,
                            "1",
                            fragment.sourcePage,
                            fragment.currPlatform,
                            null,
                            null,
                            null
                        )

                    }
                }
            }
            14 -> {
                if (item is ActOperation) {
                    val deepLinkRouter = DeepLinkRouter()
                    // The router's result decides the next step: a successful open tracks the
                    // banner click, and a failed one opens the login screen instead.
                    val success = deepLinkRouter.openUrlWithSource(
                        fragment.requireContext(), item.url
                    )
                    if (success) {
                        // 点击banner统计
                        val id = item.id.toString()
                        AnalyticsTracker.mFbLogger.logEvent(
                            "event_banner_click",
                            bundleOf("position" to "23", "event_id" to id)
                        )
                        SensorsAnalytics.trackBannerClick(
                            item.id.toString(),
                            item.popPosition.toString(),
                            item.eventId,
                            item.groupId.toString()
                        )
                    }
                    if (!success) {
                        fragment.startActivity(
                            Intent(
                                fragment.requireContext(), LoginActivity::class.java
                            )
                        )
                    }
                }
            }

            15 -> {
                // item is the channel code the channel item reports; an unknown code is ignored.
                if (item is String) {
                    // If the subject holds no list yet, orEmpty gives an empty list, so no channel
                    // matches and nothing changes.
                    val channel = fragment.viewModel.channelsSubject.value.orEmpty().find {
                        it.channelCode == item
                    }
                    if (channel != null) {
                        fragment.currChannel = channel
                        fragment.viewModel.selectChannel(channel.channelCode, channel.channelName, true)
                    }
                }
            }

            else -> {}

        }
    }

}
