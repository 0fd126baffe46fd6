/*
 * Builds the Epoxy models of the payment screen in a fixed order: an optional activity banner, a
 * channel title and horizontal channel carousel, a SKU list title, one item per product, and a
 * footer. Callers feed data through setProducts, setActBanner and updateCurrentChannel, and each
 * of these requests a rebuild from the stored fields. Clicks from the banner, channels and SKUs
 * reach one EpoxyOnItemClickListener with type codes 14, 15 and 13, while banner visibility goes
 * to a separate six-argument callback.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.epoxy_models.payCarouselNoSnapBuilder
import app.framework.common.ui.payment.epoxy_models.paymentBanner
import app.framework.common.ui.payment.epoxy_models.paymentChannel
import app.framework.common.ui.payment.epoxy_models.paymentChannelTitle
import app.framework.common.ui.payment.epoxy_models.paymentFooter
import app.framework.common.ui.payment.epoxy_models.paymentSkuItem
import app.framework.common.ui.payment.epoxy_models.paymentSkuListTitle
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.group
import com.cozyread.app.R
import app.model.ActOperationList
import app.model.PaymentChannel

class PaymentController : EpoxyController() {
    /**
     * Returns 2 spans for any position. Full-row models use it, while SKU items use spanSize1 and
     * so take half as many spans.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }
    private val spanSize1 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    private var skus: List<PaymentProduct>? = null
    private var act: ActOperationList? = null
    private var paymentChannels: List<PaymentChannel>? = null

    /**
     * Matched against channelName to mark the selected carousel entry. It is also part of every
     * SKU model id, so a channel change yields new SKU ids.
     */
    var currentSelectedChannel: String? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null

    override fun buildModels() {
        val skus = skus
        // Nothing at all is built until both products and channels are non-empty.
        if (skus.isNullOrEmpty() || paymentChannels.isNullOrEmpty() || skus == null) return
        val act = act
        if (!act?.list.isNullOrEmpty() && act != null) {
            paymentBanner {
                paymentBannerId()
                // Only the first operation in the list becomes the banner.
                val operation = act.list[0]
                act(operation)
                listener { onItemClicked(14, operation) }
                visibleChangeListener { visible ->
                    onBannerVisibleChangeListener(
                        "2",
                        operation.id.toString(),
                        operation.popPosition.toString(),
                        visible,
                        operation.eventId,
                        operation.groupId.toString()
                    )
                }
                spanSizeOverrideCallback(defaultSpanSize)
            }
        }

        val channels = paymentChannels
        // The channel title and carousel are added only when there are at least two channels.
        if (channels != null && channels.size >= 2) {
            paymentChannelTitle {
                useDefaultId()
                current = channels.size == 1
                withSpanSize(defaultSpanSize)
            }

            group {
                id("paymentChannelsList")
                layout(R.layout.nested_scroll_host_group)
                spanSizeOverride(this@PaymentController.defaultSpanSize)
                payCarouselNoSnapBuilder {
                    useDefaultId()
                    paddingDp(0)
                    // The decoration gets the same channel list so it can tell which position is
                    // the last one.
                    itemDecoration(PayCarouselItemDecoration(channels))
                    channels.forEach { channel ->
                        paymentChannel {
                            withId("paymentChannelItem ${channel.channelId}")
                            withPaymentChannel(channel)
                            withSelected(this@PaymentController.currentSelectedChannel == channel.channelName)
                            withOnlyOneChannel(channels.size == 1)
                            withChannelSelectedListener { channel ->
                                this@PaymentController.onItemClicked(15, channel)
                            }
                        }
                    }
                }
            }
        }

        paymentSkuListTitle {
            useDefaultId()
            withSpanSize(defaultSpanSize)
            var bonusPercent = 0
            var isNewUserEvent = false
            // Keeps the strictly largest bonusPercent and the isNewUserEvent of the first product
            // that has it. For bonuses 10, 30, 30 the result is 30 with the second product's flag,
            // and with no positive bonus the values stay 0 and false.
            for (product in skus) {
                val bonus = product.purchaseProduct.bonusPercent
                if (bonus > bonusPercent) {
                    bonusPercent = bonus
                    isNewUserEvent = product.purchaseProduct.isNewUserEvent
                }
            }
            topUpFirst = isNewUserEvent
            upPercent = bonusPercent
        }

        skus.forEachIndexed { index, product ->
            paymentSkuItem {
                // Putting the channel in the id makes each product a new model when the selection
                // changes.
                skuId("paymentSkuItem ${product.purchaseProduct.id} $currentSelectedChannel")
                product(product)
                realIndex(index)
                listener { product ->
                    onItemClicked(13, product)
                }
                withSpanSizeOverride(spanSize1)
            }
        }
        paymentFooter {
            paymentFooterId()
            withSpanSizeOverride(defaultSpanSize)
        }
    }

    /**
     * Forwards every click with its type code, and does nothing while no listener is set.
     */
    private fun onItemClicked(clickType: Int, item: Any? = null, extra: String? = null) {
        epoxyOnItemClickListener?.onClick(clickType, item, extra)
    }

    private fun onBannerVisibleChangeListener(
        type: String,
        id: String,
        popPosition: String,
        visible: Boolean,
        eventId: String,
        groupId: String
    ) {
        this.bannerItemVisibleChangeListener?.invoke(
            type,
            id,
            popPosition,
            visible,
            eventId,
            groupId
        )
    }

    /**
     * Replaces both lists together and rebuilds; this is what first lets buildModels produce any
     * models.
     */
    fun setProducts(channels: List<PaymentChannel>, list: List<PaymentProduct>) {
        skus = list
        paymentChannels = channels
        requestModelBuild()
    }

    /**
     * Stores the banner but rebuilds only once products exist; otherwise the later build from
     * setProducts picks it up.
     */
    fun setActBanner(act: ActOperationList) {
        this.act = act
        if (this.skus == null) return
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        this.currentSelectedChannel = channel
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(
        epoxyOnItemClickListener: EpoxyOnItemClickListener?
    ) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnBannerItemVisibleChangeListener(l: ((String, String, String, Boolean, String, String) -> Unit)?) {
        bannerItemVisibleChangeListener = l
    }
}
